// Stand-in for Minecraft's Avatar.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public class Avatar extends LivingEntity {
	public Avatar(Level level) { super(level, .6F, 1.8F); }
	@Override public float getEyeHeight() { return 1.62F; }
}
