// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x, y, z;

	public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public static Vec3 atBottomCenterOf(BlockPos p) { return new Vec3(p.getX() + .5, p.getY(), p.getZ() + .5); }
	public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
	public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
	public Vec3 subtract(Vec3 v) { return add(-v.x, -v.y, -v.z); }
	public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
	public double lengthSqr() { return x * x + y * y + z * z; }
	public double length() { return Math.sqrt(lengthSqr()); }
	public double distanceToSqr(Vec3 v) { return subtract(v).lengthSqr(); }
	public double distanceTo(Vec3 v) { return Math.sqrt(distanceToSqr(v)); }
	public Vec3 normalize() { double length = length(); return length < 1e-5 ? ZERO : scale(1 / length); }
	public Vec3 lerp(Vec3 to, double delta) { return add(to.subtract(this).scale(delta)); }
}
