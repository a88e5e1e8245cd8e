// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.placement.*;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final BlockState[] layers;
	private final List<PlacedFeature> features;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Set<Long> chunks = new HashSet<>();
	private final List<Entity> entities = new ArrayList<>();
	private final Border border = new Border();
	private final RandomSource random = RandomSource.create();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, BlockState[] layers, List<PlacedFeature> features) {
		super(dimension); this.server = server; this.layers = layers; this.features = features;
	}

	@Override public boolean isClientSide() { return false; }
	@Override public List<Entity> entities() { return entities; }
	public MinecraftServer getServer() { return server; }
	public boolean isPvpAllowed() { return server.isPvpAllowed(); }
	/**
	 * Fixed for every dimension here; Minecraft takes the build limits from the dimension type.
	 */
	public int getMinY() { return -64; }
	public int getMaxY() { return 319; }
	public Border getWorldBorder() { return border; }
	/**
	 * Checks only the world border; Minecraft also checks spawn protection.
	 */
	public boolean mayInteract(Entity entity, BlockPos pos) { return border.isWithinBounds(pos); }
	public RecipeManager recipeAccess() { return server.getRecipeManager(); }
	public RegistryAccess registryAccess() { return server.registryAccess(); }
	/**
	 * Every position reports an empty fluid here, unlike Minecraft, which returns the fluid
	 * actually at the position.
	 */
	public Fluid getFluidState(BlockPos pos) { return new Fluid(true); }
	public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
	/**
	 * Does nothing here; Minecraft sends the particles to nearby players.
	 */
	public void sendParticles(ParticleOptions type, double x, double y, double z, int count, double xd, double yd, double zd, double speed) {}
	/**
	 * Does nothing here; Minecraft plays the sound to nearby players.
	 */
	public void playSound(Player source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {}
	public void addFreshEntity(Entity e) { entities.add(e); }
	public void removeEntity(Entity e) { entities.remove(e); }

	private BlockState layer(BlockPos p) { int i = p.getY() - getMinY(); return i >= 0 && i < layers.length ? layers[i] : Blocks.AIR.defaultBlockState(); }

	public void getChunkAt(BlockPos p) {
		int cx = p.getX() >> 4, cz = p.getZ() >> 4;
		if (chunks.add(((long) cx << 32) ^ (cz & 0xFFFFFFFFL)))
			for (PlacedFeature f : features)
				for (int i = 0; i < f.count(); i++) {
					BlockPos at = new BlockPos(cx * 16 + random.nextInt(16), f.minY() + random.nextInt(f.maxY() - f.minY() + 1), cz * 16 + random.nextInt(16));
					for (int j = 0; j < f.size(); j++) {
						BlockPos q = at.offset(random.nextInt(2), random.nextInt(2), random.nextInt(2));
						if (!layer(q).isAir() && !layer(q).is(Blocks.BEDROCK)) blocks.putIfAbsent(q, f.ore());
					}
				}
	}

	@Override public BlockState getBlockState(BlockPos pos) {
		getChunkAt(pos);
		BlockState s = blocks.get(pos);
		return s != null ? s : layer(pos);
	}

	public int getHeight(Heightmap.Types type, int x, int z) {
		for (int y = getMaxY(); y >= getMinY(); y--) if (getBlockState(new BlockPos(x, y, z)).hasCollision()) return y + 1;
		return getMinY();
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (getBlockState(pos) == state) return false;
		blocks.put(pos, state);
		if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0)
			for (Direction d : Direction.values()) {
				BlockPos n = pos.relative(d);
				BlockState old = getBlockState(n), now = old.updateShape(this, this, n, d.getOpposite(), pos, state, random);
				if (now != old) setBlock(n, now, flags);
			}
		return true;
	}

	public record Fluid(boolean isEmpty) {}

	public static class Border {
		public double size = 59999968;
		public boolean isWithinBounds(BlockPos p) { return Math.abs(p.getX() + .5) < size / 2 && Math.abs(p.getZ() + .5) < size / 2; }
	}

	public void tick() {
		for (Entity e : new ArrayList<>(entities)) if (e.level() == this) e.tick();
		entities.removeIf(e -> e.isRemoved() || !(e instanceof Player) && !e.isAlive());
	}
}
