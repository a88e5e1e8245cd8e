// Stand-in for Minecraft's PlayerModel.
package net.minecraft.client.model.player;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class PlayerModel {
    public final ModelPart rightArm = new ModelPart(), leftArm = new ModelPart(), rightLeg = new ModelPart(), leftLeg = new ModelPart();

    public void setupAnim(AvatarRenderState state) {
        for (ModelPart p : new ModelPart[]{rightArm, leftArm, rightLeg, leftLeg}) p.xRot = p.yRot = p.zRot = 0;
        rightArm.zRot = .1F;
        leftArm.zRot = -.1F;
    }
}
