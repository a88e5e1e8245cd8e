// Stand-in for Minecraft's DropExperienceBlock.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.*;

public class DropExperienceBlock extends Block {
	public final UniformInt experience;

	public DropExperienceBlock(UniformInt experience, Properties properties) { super(properties); this.experience = experience; }
}
