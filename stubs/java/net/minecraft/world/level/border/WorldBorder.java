// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    public double size = 59999968;
    public boolean isWithinBounds(BlockPos p) { return Math.abs(p.getX() + .5) < size / 2 && Math.abs(p.getZ() + .5) < size / 2; }
}
