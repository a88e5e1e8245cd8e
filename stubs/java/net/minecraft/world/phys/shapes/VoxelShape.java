// Stand-in for Minecraft's VoxelShape: a box in block units.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.*;

public record VoxelShape(AABB box) {}
