// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;

public final class DamageTypeTags {
	public static final TagKey<DamageSource.Type> BYPASSES_INVULNERABILITY = new TagKey<>(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace("bypasses_invulnerability"));
}
