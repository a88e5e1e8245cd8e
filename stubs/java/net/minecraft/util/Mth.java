// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
	public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }

	public static float wrapDegrees(float degrees) {
		float wrapped = degrees % 360;
		if (wrapped >= 180) wrapped -= 360;
		if (wrapped < -180) wrapped += 360;
		return wrapped;
	}
}
