// Stand-in for Minecraft's PlacedFeature.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.block.state.*;

/**
 * Holds ore settings directly, while Minecraft's record holds a feature holder and placement
 * modifiers.
 */
public record PlacedFeature(BlockState ore, int size, int count, int minY, int maxY) {}
