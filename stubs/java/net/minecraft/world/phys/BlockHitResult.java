// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public record BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean miss) {
	public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(location, direction, pos, true); }
	public Vec3 getLocation() { return location; }
}
