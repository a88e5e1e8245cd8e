/*
 * Overwrites the player model's arm and leg rotations at the end of setupAnim with the pose
 * CoreAnimation picks from the core flags stored in the render state. Because it runs after the
 * model's own animation, these values replace it rather than add to it. Missing flags read as 0, a
 * null pose leaves the animated pose untouched, and only the X rotation is set on the legs.
 */
package dev.mirza.sevencore.mixin;

import dev.mirza.sevencore.client.CoreAnimation;
import dev.mirza.sevencore.client.CoreRenderData;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PlayerModel.class, priority = 900)
public class CoreModelMixin {
	@Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;)V", at = @At("TAIL"))
	private void pose(final AvatarRenderState state, final CallbackInfo ci) {
		final int flags = state.getDataOrDefault(CoreRenderData.FLAGS, 0);
		final PlayerModel model = (PlayerModel) (Object) this;

		final CoreAnimation.Pose pose = CoreAnimation.sample(flags, state.ageInTicks);
		if (pose == null) return;
		model.rightArm.xRot = pose.rightArmX();
		model.rightArm.yRot = pose.rightArmY();
		model.rightArm.zRot = pose.rightArmZ();
		model.leftArm.xRot = pose.leftArmX();
		model.leftArm.yRot = pose.leftArmY();
		model.leftArm.zRot = pose.leftArmZ();
		model.rightLeg.xRot = pose.rightLegX();
		model.leftLeg.xRot = pose.leftLegX();
	}
}
