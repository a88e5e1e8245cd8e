// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public abstract class Level implements LevelReader, ScheduledTickAccess {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	private final ResourceKey<Level> dimension;

	protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

	public ResourceKey<Level> dimension() { return dimension; }
	public abstract boolean isClientSide();
	public abstract List<Entity> entities();
	public void addParticle(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {}

	public Entity getEntity(int id) {
		for (Entity e : entities()) if (e.getId() == id) return e;
		return null;
	}

	public List<Entity> getEntities(Entity except, AABB box) { return getEntitiesOfClass(Entity.class, box, e -> e != except); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities()) if (type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
		return out;
	}

	/**
	 * Samples the ray every 0.05 blocks and always reports the UP face, where the game walks block
	 * by block and returns the face hit.
	 */
	public BlockHitResult clip(ClipContext c) {
		Vec3 d = c.to().subtract(c.from());
		double len = d.length();
		for (double t = 0; t <= len; t += .05) {
			BlockPos p = BlockPos.containing(c.from().add(d.scale(t / len)));
			if (!getBlockState(p).hasCollision()) continue;
			Optional<Vec3> hit = AABB.encapsulatingFullBlocks(p, p).clip(c.from(), c.to());
			if (hit.isPresent()) return new BlockHitResult(hit.get(), Direction.UP, p, false);
		}
		return BlockHitResult.miss(c.to(), Direction.UP, BlockPos.containing(c.to()));
	}
}
