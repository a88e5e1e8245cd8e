// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public static final DamageType PLAYER_ATTACK = new DamageType("player", Set.of()), GENERIC_KILL = new DamageType("genericKill", Set.of(DamageTypeTags.BYPASSES_INVULNERABILITY));

    public DamageSource playerAttack(Player attacker) { return new DamageSource(PLAYER_ATTACK, attacker); }
    public DamageSource genericKill() { return new DamageSource(GENERIC_KILL, null); }
}
