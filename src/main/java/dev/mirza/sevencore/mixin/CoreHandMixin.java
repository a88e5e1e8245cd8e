/*
 * Swaps the skin texture used to draw the right hand according to the local player's core flags:
 * bit 4 gives the white fist texture, and failing that, bit 0x40 gives the crystal aegis one. Bit
 * 4 wins when both are set, and with neither bit, or with no local player, the given texture is
 * kept.
 */
package dev.mirza.sevencore.mixin;

import dev.mirza.sevencore.CorePlayer;
import dev.mirza.sevencore.SevenCore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(AvatarRenderer.class)
public class CoreHandMixin {
	@ModifyVariable(method = "renderRightHand", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private Identifier texture(final Identifier original) {
		final LocalPlayer player = Minecraft.getInstance().player;
		if (player == null) return original;
		final int flags = ((CorePlayer) player).core$flags();
		return (flags & 4) != 0 ? SevenCore.id("textures/entity/white_fist.png") :
				(flags & 0x40) != 0 ? SevenCore.id("textures/entity/crystal_aegis.png") : original;
	}
}
