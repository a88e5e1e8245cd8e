// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return new VoxelShape(new AABB(0, 0, 0, 1, 1, 1)); }
	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier applier, boolean intersects) {}
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) { return state; }

	public static class Properties {
		public ResourceKey<Block> id;
		float destroyTime, explosionResistance;
		ToIntFunction<BlockState> lightLevel = s -> 0;
		boolean requiresTool, collision = true, occlusion = true, air;

		public static Properties of() { return new Properties(); }
		public static Properties ofFullCopy(Block base) {
			Properties p = new Properties(), b = base.properties;
			p.destroyTime = b.destroyTime; p.explosionResistance = b.explosionResistance; p.lightLevel = b.lightLevel;
			p.requiresTool = b.requiresTool; p.collision = b.collision; p.occlusion = b.occlusion; p.air = b.air;
			return p;
		}
		public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
		public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = explosionResistance; return this; }
		public Properties lightLevel(ToIntFunction<BlockState> lightLevel) { this.lightLevel = lightLevel; return this; }
		public Properties requiresCorrectToolForDrops() { requiresTool = true; return this; }
		public Properties noCollision() { collision = false; return this; }
		public Properties noOcclusion() { occlusion = false; return this; }
		/**
		 * Also turns collision off, which the game's air() leaves to a separate noCollision call.
		 */
		public Properties air() { air = true; return noCollision(); }
	}
}
