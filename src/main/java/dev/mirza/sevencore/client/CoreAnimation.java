/*
 * Picks arm and leg rotations for a player from a bit mask of active core powers and the render
 * age in ticks, for the player model to apply over its own animation. Only the first matching bit
 * in a fixed order counts, and a mask with none of the tested bits yields null.
 */
package dev.mirza.sevencore.client;

/** Arm and leg poses for the active core powers. */
public final class CoreAnimation {
	private CoreAnimation() {}

	/** Arm/leg rotations that replace the model's animated ones. */
	public record Pose(
			float rightArmX,
			float rightArmY,
			float rightArmZ,
			float leftArmX,
			float leftArmY,
			float leftArmZ,
			float rightLegX,
			float leftLegX) {}

	/**
	 * Bits are tested in the order 4, 0x10, 8, 2, 1, then 0x40, so flags 0x14 give the guard pose.
	 * breath and slash are small sine sways of about ±0.045 and ±0.11 radians, and guard swings
	 * between 0.04 and 1.0.
	 */
	public static Pose sample(int flags, float age) {
		float breath = (float) Math.sin(age * 0.14F) * 0.045F;
		float slash = (float) Math.sin(age * 0.38F) * 0.11F;

		if ((flags & 4) != 0) {
			float guard = 0.52F + 0.48F * (float) Math.sin(age * 0.52F);
			return new Pose(-0.68F - guard * 0.96F, -0.18F, 0.12F,
					-0.35F + guard * 0.14F, 0.15F, -0.20F,
					-0.16F, 0.12F);
		}

		if ((flags & 0x10) != 0) {
			return new Pose(0.72F, -0.12F, 0.20F,
					0.72F, 0.12F, -0.20F,
					-0.62F, 0.48F);
		}

		if ((flags & 8) != 0) {
			return new Pose(-0.86F + slash, -0.24F, 0.18F,
					-0.42F - breath, 0.12F, -0.10F,
					0.08F, -0.06F);
		}

		if ((flags & 2) != 0) {
			return new Pose(-0.52F + breath, -0.12F, 0.42F,
					-0.52F - breath, 0.12F, -0.42F,
					0.04F, -0.04F);
		}

		if ((flags & 1) != 0) {
			return new Pose(-1.46F + breath, -0.18F, 0.16F,
					-0.62F - breath, 0.20F, -0.12F,
					0.05F, -0.05F);
		}

		if ((flags & 0x40) != 0) {
			return new Pose(-0.34F, 0.05F, 0.28F,
					-0.34F, -0.05F, -0.28F,
					0.04F, -0.04F);
		}

		return null;
	}
}
