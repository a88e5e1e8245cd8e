// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public final class BlockState {
	private final Block block;

	public BlockState(Block block) { this.block = block; }

	public Block getBlock() { return block; }
	public boolean is(Block other) { return block == other; }
	public boolean is(TagKey<Block> tag) { return BlockTags.TAGS.getOrDefault(tag.location(), java.util.Set.of()).contains(BuiltInRegistries.BLOCK.getKey(block)); }
	public boolean isAir() { return block.properties.air; }
	public boolean hasCollision() { return block.properties.collision; }
	/**
	 * Decided by collision plus occlusion here; the game by default asks whether the collision
	 * shape is a full block.
	 */
	public boolean isRedstoneConductor(BlockGetter level, BlockPos pos) { return block.properties.collision && block.properties.occlusion; }
	public void entityInside(Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier applier, boolean intersects) { block.entityInside(this, level, pos, entity, applier, intersects); }
	public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		return block.updateShape(this, level, ticks, pos, direction, neighborPos, neighborState, random);
	}
	@Override public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(block)); }
}
