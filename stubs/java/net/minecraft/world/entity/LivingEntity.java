// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public class LivingEntity extends Entity {
	private float health = 20;
	public final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
	public boolean swinging;

	public LivingEntity(Level level, float width, float height) { super(level, width, height); }

	public float getHealth() { return health; }
	/**
	 * Clamps to a fixed 0 to 20, where the game clamps to the entity's max health.
	 */
	public void setHealth(float health) { this.health = Math.max(0, Math.min(20, health)); }
	@Override public boolean isAlive() { return super.isAlive() && health > 0; }
	public boolean isInvulnerableTo(DamageSource source) { return false; }
	public ItemStack getMainHandItem() { return ItemStack.EMPTY; }

	/**
	 * Takes the full amount off health with no armor, effect or hurt-cooldown reduction, unlike
	 * the game.
	 */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (!isAlive() || isInvulnerableTo(source) || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
		setHealth(health - amount);
		return true;
	}

	public void knockback(double strength, double x, double z, DamageSource source, double resistance) {
		strength *= 1 - resistance;
		Vec3 m = getDeltaMovement(), d = new Vec3(x, 0, z).normalize().scale(strength);
		setDeltaMovement(new Vec3(m.x / 2 - d.x, onGround ? Math.min(.4, m.y / 2 + strength) : m.y, m.z / 2 - d.z));
	}

	public void swing(InteractionHand hand, SwingAnimation animation, boolean updateSelf) { swinging = true; }

	public void addEffect(MobEffectInstance e) {
		if (e.getEffect().value().isInstantaneous()) e.getEffect().value().applyInstantaneousEffect((ServerLevel) level, null, null, this, e.getAmplifier(), 1);
		else effects.put(e.getEffect(), e);
	}

	public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

	@Override protected double gravity() { return hasEffect(MobEffects.SLOW_FALLING) && getDeltaMovement().y <= 0 ? .01 : .08; }

	@Override public void tick() {
		swinging = false;
		effects.values().removeIf(e -> !e.tick(this));
		super.tick();
	}

	@Override public void saveWithoutId(ValueOutput out) { out.putFloat("Health", health); super.saveWithoutId(out); }
	@Override public void load(ValueInput in) { health = in.getFloatOr("Health", health); super.load(in); }
}
