/*
 * At the end of render-state extraction, copies each player's core flags into the render state,
 * writing 0 for non-players, so the model code can read them later without the entity. With bit 8
 * set, the right-hand item is replaced by a fresh blade stack, and its item model state is rebuilt
 * for third-person right-hand display so the blade is drawn whatever the player really holds.
 */
package dev.mirza.sevencore.mixin;

import dev.mirza.sevencore.CorePlayer;
import dev.mirza.sevencore.SevenCore;
import dev.mirza.sevencore.client.CoreRenderData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AvatarRenderer.class)
public class CoreRendererMixin {
	@Inject(method = "extractRenderState(Lnet/minecraft/world/entity/Avatar;Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;F)V", at = @At("TAIL"))
	private void extract(final Avatar entity, final AvatarRenderState state, final float delta, final CallbackInfo ci) {
		final int flags = entity instanceof Player player ? ((CorePlayer) player).core$flags() : 0;
		state.setData(CoreRenderData.FLAGS, flags);
		if ((flags & 8) != 0 && entity instanceof Player player) {
			state.rightHandItemStack = new ItemStack(SevenCore.BLADE);
			// Without this update the item state would still describe the model resolved for the
			// real held item.
			Minecraft.getInstance().getItemModelResolver().updateForLiving(state.rightHandItemState, state.rightHandItemStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, player);
		}
	}
}
