// Stand-in for Fabric API's ServerLivingEntityEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;

public final class ServerLivingEntityEvents {
	public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(ls -> (e, s, a) -> ls.stream().allMatch(l -> l.allowDamage(e, s, a)));
	public interface AllowDamage { boolean allowDamage(LivingEntity entity, DamageSource source, float amount); }
}
