// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public class Entity {
	private static int nextId;
	private final int id = ++nextId;
	protected UUID uuid = UUID.randomUUID();
	protected Level level;
	protected final float width, height;
	private Vec3 pos = Vec3.ZERO, motion = Vec3.ZERO;
	private float yRot, xRot;
	private boolean noGravity, removed;
	public boolean syncVelocity, onGround;
	public double fallDistance;
	public int tickCount, portalCooldown;
	protected final SynchedEntityData entityData;
	protected final RandomSource random = RandomSource.create();

	public Entity(Level level, float width, float height) {
		this.level = level; this.width = width; this.height = height;
		SynchedEntityData.Builder b = new SynchedEntityData.Builder();
		defineSynchedData(b);
		entityData = b.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	public UUID getUUID() { return uuid; }
	public int getId() { return id; }
	public Level level() { return level; }
	public void setLevel(Level level) { this.level = level; }
	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
	public boolean isSpectator() { return false; }
	/**
	 * Vehicles and passengers are never reported here, unlike Minecraft, which checks the riding
	 * state.
	 */
	public boolean isVehicle() { return false; }
	public boolean isPassenger() { return false; }
	public boolean isNoGravity() { return noGravity; }
	public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
	public Vec3 position() { return pos; }
	public double getX() { return pos.x; }
	public double getY() { return pos.y; }
	public double getZ() { return pos.z; }
	public void setPos(double x, double y, double z) { pos = new Vec3(x, y, z); }
	public BlockPos blockPosition() { return BlockPos.containing(pos); }
	public float getBbHeight() { return height; }
	public float getBbWidth() { return width; }
	public float getEyeHeight() { return height * .85F; }
	public Vec3 getEyePosition() { return pos.add(0, getEyeHeight(), 0); }
	public AABB getBoundingBox() { return new AABB(pos.x - width / 2, pos.y, pos.z - width / 2, pos.x + width / 2, pos.y + height, pos.z + width / 2); }
	public double distanceToSqr(Entity other) { return pos.distanceToSqr(other.pos); }
	public Vec3 getDeltaMovement() { return motion; }
	public void setDeltaMovement(Vec3 motion) { this.motion = motion; }
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }

	public Vec3 getViewVector(float partialTick) {
		double p = Math.toRadians(xRot), y = Math.toRadians(-yRot);
		return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
	}

	public void lookAt(Vec3 target) {
		Vec3 d = target.subtract(getEyePosition());
		yRot = (float) Math.toDegrees(Math.atan2(d.z, d.x)) - 90;
		xRot = (float) -Math.toDegrees(Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z)));
	}

	/**
	 * Checks only blocks between the eyes; Minecraft also fails across levels or beyond 128
	 * blocks.
	 */
	public boolean hasLineOfSight(Entity other) {
		Vec3 to = other.getEyePosition();
		return level.clip(new ClipContext(getEyePosition(), to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).miss();
	}

	public DamageSource.Sources damageSources() { return new DamageSource.Sources(); }
	public RandomSource getRandom() { return random; }
	public boolean isOnPortalCooldown() { return portalCooldown > 0; }
	public void setPortalCooldown() { portalCooldown = 300; }
	public void setPortalCooldown(int ticks) { portalCooldown = ticks; }
	public void resetFallDistance() { fallDistance = 0; }
	public SynchedEntityData getEntityData() { return entityData; }

	public void move(MoverType type, Vec3 delta) {
		AABB box = getBoundingBox();
		double dy = collide(box, 1, delta.y);
		box = box.move(new Vec3(0, dy, 0));
		double dx = collide(box, 0, delta.x);
		box = box.move(new Vec3(dx, 0, 0));
		double dz = collide(box, 2, delta.z);
		onGround = delta.y < 0 && dy != delta.y;
		if (dx != delta.x || dz != delta.z || dy != delta.y) motion = new Vec3(dx != delta.x ? 0 : motion.x, dy != delta.y ? 0 : motion.y, dz != delta.z ? 0 : motion.z);
		if (delta.y < 0 && !onGround) fallDistance -= dy;
		pos = pos.add(dx, dy, dz);
	}

	private double collide(AABB b, int axis, double d) {
		if (d == 0) return 0;
		AABB s = b.expandTowards(new Vec3(axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0));
		double[] min = {b.minX, b.minY, b.minZ}, max = {b.maxX, b.maxY, b.maxZ};
		for (int x = (int) Math.floor(s.minX); x < Math.ceil(s.maxX); x++)
			for (int y = (int) Math.floor(s.minY); y < Math.ceil(s.maxY); y++)
				for (int z = (int) Math.floor(s.minZ); z < Math.ceil(s.maxZ); z++) {
					if (!level.getBlockState(new BlockPos(x, y, z)).hasCollision()) continue;
					double[] lo = {x, y, z};
					boolean overlap = true;
					for (int a = 0; a < 3; a++) if (a != axis && (max[a] <= lo[a] + 1e-7 || min[a] >= lo[a] + 1 - 1e-7)) overlap = false;
					if (!overlap) continue;
					if (d > 0 && lo[axis] >= max[axis] - 1e-7) d = Math.min(d, lo[axis] - max[axis]);
					if (d < 0 && lo[axis] + 1 <= min[axis] + 1e-7) d = Math.max(d, lo[axis] + 1 - min[axis]);
				}
		return d;
	}

	public void tick() {
		tickCount++;
		if (portalCooldown > 0) portalCooldown--;
		Vec3 d = motion;
		if (!noGravity) d = d.add(0, -gravity(), 0);
		motion = d;
		move(MoverType.SELF, d);
		if (onGround) fallDistance = 0;
		double f = onGround ? .546 : .91;
		motion = new Vec3(motion.x * f, onGround ? 0 : motion.y * .98, motion.z * f);
		AABB box = getBoundingBox();
		for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
			for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++)
				for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
					BlockPos p = new BlockPos(x, y, z);
					if (!removed) level.getBlockState(p).entityInside(level, p, this, null, true);
				}
	}

	/**
	 * Every entity falls at 0.08 per tick here; Minecraft's base Entity has no gravity and living
	 * entities use 0.08.
	 */
	protected double gravity() { return .08; }

	/**
	 * Writes position and rotation as separate keys here; Minecraft stores them as Pos and
	 * Rotation lists.
	 */
	public void saveWithoutId(ValueOutput out) {
		out.putString("Dimension", level.dimension().identifier().toString());
		out.putDouble("X", pos.x); out.putDouble("Y", pos.y); out.putDouble("Z", pos.z);
		out.putFloat("Yaw", yRot); out.putFloat("Pitch", xRot);
		addAdditionalSaveData(out);
	}

	public void load(ValueInput in) {
		setPos(in.getDoubleOr("X", pos.x), in.getDoubleOr("Y", pos.y), in.getDoubleOr("Z", pos.z));
		yRot = in.getFloatOr("Yaw", yRot); xRot = in.getFloatOr("Pitch", xRot);
		readAdditionalSaveData(in);
	}

	protected void addAdditionalSaveData(ValueOutput out) {}
	protected void readAdditionalSaveData(ValueInput in) {}
}
