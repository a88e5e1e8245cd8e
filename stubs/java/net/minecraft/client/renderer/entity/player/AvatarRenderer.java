// Stand-in for Minecraft's AvatarRenderer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.*;
import net.minecraft.client.model.player.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class AvatarRenderer {
	public static final Identifier SKIN = Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");
	public final PlayerModel model = new PlayerModel();
	public Identifier handTexture;

	public void extractRenderState(Avatar entity, AvatarRenderState state, float partialTick) {
		state.ageInTicks = entity.tickCount + partialTick;
		state.rightHandItemStack = entity.getMainHandItem();
		Minecraft.getInstance().getItemModelResolver().updateForLiving(state.rightHandItemState, state.rightHandItemStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, entity);
	}

	/**
	 * Draws nothing, unlike Minecraft's renderer, and only records the texture in handTexture.
	 */
	public void renderRightHand(Identifier skin) { handTexture = skin; }
}
