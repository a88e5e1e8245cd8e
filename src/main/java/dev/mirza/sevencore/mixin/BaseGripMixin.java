/*
 * Makes PowerManager.isHeld report true for any entity that CoreManager.isHeld accepts, by
 * returning early at the method's start. For other entities the original check runs unchanged.
 */
package dev.mirza.sevencore.mixin;

import dev.mirza.sevencore.CoreManager;
import dev.mirza.superpowers.PowerManager;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PowerManager.class, remap = false)
public class BaseGripMixin {
	@Inject(method = "isHeld", at = @At("HEAD"), cancellable = true)
	private static void held(final Entity entity, final CallbackInfoReturnable<Boolean> callback) {
		if (CoreManager.isHeld(entity)) callback.setReturnValue(true);
	}
}
