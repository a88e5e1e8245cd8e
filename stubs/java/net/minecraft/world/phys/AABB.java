// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import java.util.*;
import net.minecraft.core.*;

public class AABB {
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
		maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
	}

	public static AABB encapsulatingFullBlocks(BlockPos a, BlockPos b) { return new AABB(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ()).expandTowards(new Vec3(1, 1, 1)); }
	public AABB expandTowards(Vec3 v) { return new AABB(Math.min(minX, minX + v.x), Math.min(minY, minY + v.y), Math.min(minZ, minZ + v.z), Math.max(maxX, maxX + v.x), Math.max(maxY, maxY + v.y), Math.max(maxZ, maxZ + v.z)); }
	public AABB inflate(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }
	public AABB move(Vec3 v) { return new AABB(minX + v.x, minY + v.y, minZ + v.z, maxX + v.x, maxY + v.y, maxZ + v.z); }
	public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }

	public Optional<Vec3> clip(Vec3 from, Vec3 to) {
		double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ}, p = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z};
		double enter = 0, exit = 1;
		for (int i = 0; i < 3; i++) {
			if (d[i] == 0) {
				if (p[i] < lo[i] || p[i] > hi[i]) return Optional.empty();
			} else {
				double a = (lo[i] - p[i]) / d[i], b = (hi[i] - p[i]) / d[i];
				enter = Math.max(enter, Math.min(a, b));
				exit = Math.min(exit, Math.max(a, b));
			}
		}
		return enter > exit ? Optional.empty() : Optional.of(from.lerp(to, enter));
	}
}
