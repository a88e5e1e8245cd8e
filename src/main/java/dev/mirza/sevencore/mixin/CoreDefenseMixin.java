/*
 * Cuts the damage taken by a player whose core flags have bit 0x40 set to 30% before hurtServer
 * handles it, so 10 damage becomes 3. Sources tagged as bypassing invulnerability keep their full
 * amount, and other living entities are unchanged because only players implement CorePlayer.
 */
package dev.mirza.sevencore.mixin;

import dev.mirza.sevencore.CorePlayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public class CoreDefenseMixin {
	@ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private float shield(final float amount, final ServerLevel level, final DamageSource source, final float unused) {
		return this instanceof CorePlayer player && (player.core$flags() & 0x40) != 0 && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) ? amount * 0.30F : amount;
	}
}
