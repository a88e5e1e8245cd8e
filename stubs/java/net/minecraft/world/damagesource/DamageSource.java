// Stand-in for Minecraft's DamageSource: a damage type and the entity that caused it.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public record DamageSource(Type type, Entity getEntity) {
	public boolean is(TagKey<Type> tag) { return type.tags().contains(tag); }

	public record Type(String msgId, Set<TagKey<Type>> tags) {}

	public static class Sources {
		static final Type PLAYER_ATTACK = new Type("player", Set.of()), GENERIC_KILL = new Type("genericKill", Set.of(DamageTypeTags.BYPASSES_INVULNERABILITY));

		public DamageSource playerAttack(Player attacker) { return new DamageSource(PLAYER_ATTACK, attacker); }
		public DamageSource genericKill() { return new DamageSource(GENERIC_KILL, null); }
	}
}
