// Stand-in for Minecraft's PlayerModel.
package net.minecraft.client.model.player;

import net.minecraft.client.renderer.entity.state.*;

public class PlayerModel {
	public static class Part { public float xRot, yRot, zRot; }

	public final Part rightArm = new Part(), leftArm = new Part(), rightLeg = new Part(), leftLeg = new Part();

	/**
	 * Ignores the state: every part resets, and only the arms get fixed tilts.
	 */
	public void setupAnim(AvatarRenderState state) {
		for (Part p : new Part[]{rightArm, leftArm, rightLeg, leftLeg}) p.xRot = p.yRot = p.zRot = 0;
		rightArm.zRot = .1F;
		leftArm.zRot = -.1F;
	}
}
