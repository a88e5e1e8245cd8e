// Stand-in for Minecraft's DropExperienceBlock.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.IntProvider;

public class DropExperienceBlock extends Block {
    public final IntProvider experience;

    public DropExperienceBlock(IntProvider experience, Properties properties) { super(properties); this.experience = experience; }
}
