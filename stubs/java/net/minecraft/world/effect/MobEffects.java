// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class MobEffects {
	public static final Holder<MobEffect> SLOW_FALLING = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace("slow_falling"), new MobEffect(MobEffectCategory.BENEFICIAL, 0xF3CFB9));
}
