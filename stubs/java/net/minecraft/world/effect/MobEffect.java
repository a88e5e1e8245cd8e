// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;

	protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

	public boolean isInstantaneous() { return false; }
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) { return true; }
	public void applyInstantaneousEffect(ServerLevel level, Entity source, Entity indirectSource, LivingEntity entity, int amplifier, double health) { applyEffectTick(level, entity, amplifier); }
}
