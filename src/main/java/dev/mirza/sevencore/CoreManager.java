/*
 * Runs seven server-side player abilities, indexed 0..6: grabbing and throwing a creature, a
 * damage beam, a delayed punch, a blade that strengthens melee hits, a dash, a target lock and an
 * armor toggle. action turns a slot and direction into either switching an active ability off or
 * starting it, and it records tick deadlines and cooldowns in the State kept for each player in
 * STATES. tick then runs once per server tick for each player with a state. It drains hunger,
 * moves the held entity, deals beam and punch damage, draws particles, publishes a bit mask
 * through the player's flags and sends remaining cooldowns every fifth tick. cleanup removes one
 * player's state and releases whatever it held, while reset drops all states.
 */
package dev.mirza.sevencore;

import dev.mirza.superpowers.PowerManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.Vec3;

public final class CoreManager {
    /**
     * Keyed by player UUID. Entries are created lazily by state and removed only by cleanup or
     * reset.
     */
    public static final Map<UUID, State> STATES = new HashMap<>();

    /**
     * world is the level where the last ability started, and tick cleans up when the player is no
     * longer in it. held and oldNoGravity work as a pair so that release can restore the entity's
     * gravity setting.
     */
    public static final class State {
        public ServerLevel world;
        public LivingEntity held;
        public LivingEntity locked;
        public boolean oldNoGravity;
        public boolean laser, blade, armor;
        /**
         * These are absolute server ticks. punchAt is the tick the punch lands, with 0 meaning
         * none pending. punchUntil ends the punch visuals and flag. throwUntil keeps the grab flag
         * set after a toss. nextSword is the earliest tick for the next blade hit.
         */
        public int punchAt, punchUntil, dodgeUntil, throwUntil, nextSword;
        /**
         * ready[i] is the tick at which slot i may fire again. Its seven entries match slots 0..6
         * and the seven cooldowns in the Sync packet.
         */
        public int[] ready = new int[7];
    }

    /**
     * Creates an empty State on first use. dodging and tick read STATES directly instead, so they
     * never create entries.
     */
    public static State state(ServerPlayer p) {
        return STATES.computeIfAbsent(p.getUUID(), id -> new State());
    }

    /**
     * The shared server tick count gives every player the same clock for deadlines and cooldowns.
     */
    public static int now(ServerPlayer p) {
        return p.level().getServer().getTickCount();
    }

    /**
     * Scans every state and compares by identity, returning true if any player is holding e.
     */
    public static boolean isHeld(Entity e) {
        for (var s : STATES.values())
            if (s.held == e)
                return true;
        return false;
    }

    /**
     * Reads bit value 8 of the flags that tick publishes rather than State, so the result reflects
     * the blade as of the last tick.
     */
    public static boolean blade(Player p) {
        return (((CorePlayer) p).core$flags() & 8) != 0;
    }

    /**
     * A missing state, a zero window or a window that has passed all return false.
     */
    public static boolean dodging(ServerPlayer p) {
        var s = STATES.get(p.getUUID());
        return s != null && s.dodgeUntil > now(p);
    }

    /**
     * Creative players skip the food check. Everyone else needs a food level above 2, so a level
     * of exactly 2 fails.
     */
    public static boolean eligible(ServerPlayer p) {
        return p.isAlive() && !p.isSpectator() && !PowerManager.isHeld(p)
                && (p.isCreative() || p.getFoodData().getFoodLevel() > 2);
    }

    /**
     * Compares squared distances, so a range of 4 allows a distanceToSqr of up to 16. Players only
     * count when PvP is on and canHarmPlayer allows the hit.
     */
    public static boolean valid(ServerPlayer p, LivingEntity e, double range) {
        return e != p &&
                e.isAlive() &&
                !e.isSpectator() &&
                e.level() == p.level() &&
                p.distanceToSqr(e) <= range * range &&
                p.hasLineOfSight(e) &&
                (!(e instanceof Player o) || (p.level().isPvpAllowed() && p.canHarmPlayer(o)));
    }

    /**
     * Picks the nearest living entity whose box, grown by 0.25, crosses the view ray before the
     * first solid block. bestDistance starts at the block distance, so anything behind a wall is
     * ignored; on equal distance the later entity wins because of <=.
     */
    public static LivingEntity target(ServerPlayer p, double range) {
        var eye = p.getEyePosition();
        var end = eye.add(p.getViewVector(1).scale(range));
        // When the clip hits no block its location is the ray end, so bestDistance starts at
        // range.
        double bestDistance = eye.distanceTo(p.level()
                .clip(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p)).getLocation());
        LivingEntity best = null;
        // Candidates come from the player's box stretched along the look by range and grown by 1.
        // They are pre-filtered by valid, so line of sight, range and PvP rules apply before the
        // ray test.
        for (var e : p.level().getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().expandTowards(p.getViewVector(1).scale(range)).inflate(1),
                c -> valid(p, c, range))) {
            var hit = e.getBoundingBox().inflate(.25).clip(eye, end);
            if (hit.isPresent()) {
                double d = eye.distanceTo(hit.get());
                if (d <= bestDistance) {
                    bestDistance = d;
                    best = e;
                }
            }
        }
        return best;
    }

    /**
     * Slot and direction are range-checked first because they arrive from a client Input packet.
     * Toggling an ability off comes before the unlock, hunger and cooldown checks, so an active
     * ability can always be switched off.
     */
    public static void action(ServerPlayer p, int slot, int direction) {
        if (slot < 0 || slot > 6 || direction < -1 || direction > 1 || !p.isAlive() || p.isSpectator())
            return;
        var s = state(p);
        int t = now(p);
        if (slot == 0 && s.held != null) {
            toss(p, s);
            return;
        }
        if (slot == 1 && s.laser) {
            s.laser = false;
            return;
        }
        if (slot == 3 && s.blade) {
            s.blade = false;
            return;
        }
        if (slot == 5 && s.locked != null) {
            s.locked = null;
            return;
        }
        if (slot == 6 && s.armor) {
            s.armor = false;
            return;
        }
        // Each slot needs its own unlock bit; for example, slot 3 needs bit value 8.
        if ((((CorePlayer) p).core$unlocked() & (1 << slot)) == 0) {
            p.sendSystemMessage(Component.translatable("core.locked"), true);
            return;
        }
        if (!eligible(p)) {
            p.sendSystemMessage(Component.translatable("core.hungry"), true);
            return;
        }
        // A slot still on cooldown is ignored without any message.
        if (s.ready[slot] > t)
            return;
        // Recorded even when cases 0 or 5 later find no target.
        s.world = p.level();
        switch (slot) {
            case 0 -> {
                var e = target(p, 4);
                // Refuses entities that PowerManager holds, entities with riders and entities that
                // are riding.
                if (e == null || PowerManager.isHeld(e) || e.isVehicle() || e.isPassenger())
                    return;
                s.held = e;
                // The previous no-gravity value is saved so that release restores it rather than
                // forcing gravity back on.
                s.oldNoGravity = e.isNoGravity();
                e.setNoGravity(true);
                s.ready[0] = t + 12;
                sound(p, 0);
            }
            case 1 -> {
                s.laser = true;
                s.ready[1] = t + 8;
                sound(p, 1);
            }
            case 2 -> {
                // The punch lands 10 ticks later and its visuals last until tick +24. The cooldown
                // and hunger cost apply immediately.
                s.punchAt = t + 10;
                s.punchUntil = t + 24;
                s.ready[2] = t + 45;
                sound(p, 2);
                cost(p, 1.2f);
            }
            case 3 -> {
                s.blade = true;
                s.ready[3] = t + 10;
                sound(p, 3);
                burst(p, SevenCore.COLORS[3], 30);
            }
            case 4 -> {
                var look = p.getViewVector(1);
                var horiz = new Vec3(look.x, 0, look.z).normalize();
                // Direction ±1 turns the horizontal look 90°. Looking along +x, (1,0,0) with
                // direction 1 gives (0,0,1), while direction 0 dashes straight ahead.
                if (direction != 0)
                    horiz = new Vec3(-horiz.z * direction, 0, horiz.x * direction);
                p.setDeltaMovement(horiz.scale(1.65).add(0, 0.12, 0));
                // Players move themselves on the client, so the new velocity is also pushed in a
                // motion packet.
                p.syncVelocity = true;
                p.connection.send(new ClientboundSetEntityMotionPacket(p));
                s.dodgeUntil = t + 8;
                s.ready[4] = t + 35;
                // Clears accumulated fall distance so the dash does not add fall damage.
                p.fallDistance = 0;
                cost(p, .8f);
                sound(p, 4);
                ring(p.level(), p.position().add(0, .25, 0), SevenCore.COLORS[4], 1.2, 24);
            }
            case 5 -> {
                // Replaces any previous lock. When nothing is found, no cooldown is set.
                s.locked = target(p, 32);
                if (s.locked == null)
                    return;
                s.ready[5] = t + 8;
                sound(p, 5);
            }
            case 6 -> {
                s.armor = true;
                s.ready[6] = t + 10;
                burst(p, SevenCore.COLORS[6], 55);
                sound(p, 6);
            }
        }
    }

    /**
     * Creative players are never charged hunger.
     */
    private static void cost(ServerPlayer p, float amount) {
        if (!p.isCreative())
            p.causeFoodExhaustion(amount);
    }

    /**
     * Does nothing when nothing is held. Clearing fallDistance stops the dropped entity from
     * taking damage for the distance it was carried.
     */
    private static void release(State s) {
        if (s.held != null) {
            s.held.setNoGravity(s.oldNoGravity);
            s.held.fallDistance = 0;
            s.held = null;
        }
    }

    /**
     * Releases first so that gravity is restored even when the entity is dead or in another level.
     * In that case the toss ends without a throw, cooldown or cost.
     */
    private static void toss(ServerPlayer p, State s) {
        var e = s.held;
        release(s);
        if (e == null || !e.isAlive() || e.level() != p.level())
            return;
        e.setDeltaMovement(p.getViewVector(1).scale(2.3).add(0, .3, 0));
        e.syncVelocity = true;
        if (e instanceof ServerPlayer sp)
            sp.connection.send(new ClientboundSetEntityMotionPacket(e));
        // throwUntil keeps flag bit 1 set for 12 ticks after the hold ends.
        s.throwUntil = now(p) + 12;
        s.ready[0] = now(p) + 20;
        cost(p, .8f);
        sound(p, 0);
        ring(p.level(), e.position().add(0, .8, 0), SevenCore.COLORS[0], .8, 24);
    }

    public static void swordHit(ServerPlayer p, Entity e) {
        var s = state(p);
        // Hits count only while the blade is on, the player is eligible, a valid living target is
        // within 4 and at least 10 ticks have passed since the last blade hit.
        if (!s.blade ||
                !eligible(p) ||
                !(e instanceof LivingEntity target) ||
                !valid(p, target, 4) ||
                now(p) < s.nextSword)
            return;
        s.nextSword = now(p) + 10;
        var source = p.damageSources().playerAttack(p);
        target.hurtServer(p.level(), source, 11);
        // Direction is player minus target, which pushes the target away from the player.
        target.knockback(.5, p.getX() - e.getX(), p.getZ() - e.getZ(), source, 0);
        cost(p, .35f);
        p.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, true);
        ring(p.level(), target.position().add(0, target.getBbHeight() * .5, 0), SevenCore.COLORS[3], .7, 24);
        sound(p, 3);
    }

    /**
     * For each player with a state, the order is: leave or die check, eligibility strip, hunger
     * drain, held movement, beam, punch, visuals, lock check, flags, sync.
     */
    public static void tick(MinecraftServer server) {
        int t = server.getTickCount();
        for (var p : server.getPlayerList().getPlayers()) {
            var s = STATES.get(p.getUUID());
            if (s == null)
                continue;
            // A level change, death or spectator mode removes the state entirely through cleanup.
            if ((s.world != null && s.world != p.level()) || !p.isAlive() || p.isSpectator()) {
                cleanup(p);
                continue;
            }
            // Losing eligibility drops every active ability. Cooldowns and throwUntil are kept.
            if (!eligible(p)) {
                release(s);
                s.laser = s.blade = s.armor = false;
                s.locked = null;
                s.punchAt = s.punchUntil = s.dodgeUntil = 0;
            }
            // Each active ability adds its own drain; laser plus blade costs 0.077 per tick.
            // Because this runs after the strip, an ineligible player pays 0.
            cost(p, (s.held != null ? .035f : 0) + (s.laser ? .065f : 0) + (s.blade ? .012f : 0)
                    + (s.armor ? .04f : 0) + (s.locked != null ? .01f : 0));
            if (s.held != null) {
                var e = s.held;
                // The hold range of 7 is wider than the grab range of 4, so the entity is released
                // only once it drifts well away.
                if (!valid(p, e, 7)) {
                    release(s);
                } else {
                    var look = p.getViewVector(1);
                    // Targets a point 2.2 blocks ahead of the eye, lowered by 0.6 of the entity's
                    // height. Each step is capped at 1.2, so an entity 3 blocks off moves 1.2 per
                    // tick.
                    var desired = p.getEyePosition().add(look.scale(2.2)).add(0, -e.getBbHeight() * .6, 0);
                    var delta = desired.subtract(e.position());
                    if (delta.length() > 1.2)
                        delta = delta.normalize().scale(1.2);
                    // Zeroing motion stops the entity's own velocity from adding to the step. move
                    // with SELF still collides with blocks.
                    e.setDeltaMovement(Vec3.ZERO);
                    e.fallDistance = 0;
                    e.move(MoverType.SELF, delta);
                    if (e instanceof ServerPlayer sp)
                        sp.connection.teleport(e.getX(), e.getY(), e.getZ(), e.getYRot(), e.getXRot());
                    if (t % 3 == 0)
                        line(p.level(), p.getEyePosition().add(0, -.3, 0), e.position().add(0, e.getBbHeight() * .65, 0),
                                SevenCore.COLORS[0], 10);
                }
            }
            // The beam updates every third tick. It ends at the first block, or at the target's
            // point at 0.65 of its height if target finds one, since target does its own wall
            // check. Damage of 4 lands only on ticks divisible by 6, which is every other update.
            if (s.laser && t % 3 == 0) {
                var eye = p.getEyePosition();
                var look = p.getViewVector(1);
                var end = eye.add(look.scale(32));
                end = p.level().clip(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p))
                        .getLocation();
                var target = target(p, 32);
                if (target != null) {
                    end = target.position().add(0, target.getBbHeight() * .65, 0);
                    if (t % 6 == 0)
                        target.hurtServer(p.level(), p.damageSources().playerAttack(p), 4);
                }
                // Two lines offset 0.14 to each side, perpendicular to the look, form the beam.
                var side = new Vec3(-look.z, 0, look.x).normalize().scale(.14);
                line(p.level(), eye.add(side), end, 0xFF2248, 44);
                line(p.level(), eye.subtract(side), end, 0xFF6678, 44);
                p.level().sendParticles(ParticleTypes.ELECTRIC_SPARK, end.x, end.y, end.z, 2, .08, .08, .08, .02);
            }
            // Fires once, on the first tick at or after punchAt, and then zeroes it. The ring,
            // sparks and sound play even when nothing is hit.
            if (s.punchAt > 0 && t >= s.punchAt) {
                s.punchAt = 0;
                var target = target(p, 4.5);
                if (target != null) {
                    var source = p.damageSources().playerAttack(p);
                    target.hurtServer(p.level(), source, 17);
                    target.knockback(2.4, p.getX() - target.getX(), p.getZ() - target.getZ(), source, 0);
                    target.syncVelocity = true;
                    if (target instanceof ServerPlayer sp)
                        sp.connection.send(new ClientboundSetEntityMotionPacket(target));
                }
                var hit = p.getEyePosition().add(p.getViewVector(1).scale(2.5));
                ring(p.level(), hit, SevenCore.COLORS[2], 1.25, 16);
                p.level().sendParticles(ParticleTypes.ELECTRIC_SPARK, hit.x, hit.y, hit.z, 8, .18, .18, .18, .08);
                p.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, true);
                sound(p, 2);
            }
            if (s.punchUntil > t && t % 3 == 0) {
                var hand = p.getEyePosition().add(p.getViewVector(1).scale(.7)).add(0, -.3, 0);
                p.level().sendParticles(dust(SevenCore.COLORS[2]), hand.x, hand.y, hand.z, 3, .08, .08, .08, 0);
            }
            if (s.dodgeUntil > t && t % 3 == 0)
                ring(p.level(), p.position().add(0, .8, 0), SevenCore.COLORS[4], .55, 8);
            // Every 10 ticks, five particles are placed 72° apart on a 0.7 circle, each 0.34
            // higher than the last. The starting angle moves 2.5 radians between bursts.
            if (s.armor && t % 10 == 0) {
                double angle = t * .25;
                for (int i = 0; i < 5; i++) {
                    double a = angle + i * Math.PI * .4;
                    p.level().sendParticles(dust(SevenCore.COLORS[6]), p.getX() + Math.cos(a) * .7,
                            p.getY() + .3 + i * .34, p.getZ() + Math.sin(a) * .7, 1, 0, 0, 0, 0);
                }
            }
            if (s.locked != null) {
                if (!valid(p, s.locked, 32))
                    s.locked = null;
                else if (t % 10 == 0)
                    ring(p.level(), s.locked.position().add(0, .12, 0), SevenCore.COLORS[5],
                            s.locked.getBbWidth() * .7 + .25, 8);
            }
            // Bits are 1 grab/throw, 2 laser, 4 punch, 8 blade, 16 dodge, 32 lock and 64 armor;
            // blade() reads bit 8.
            int flags = (s.held != null || s.throwUntil > t ? 1 : 0) | (s.laser ? 2 : 0) | (s.punchUntil > t ? 4 : 0)
                    | (s.blade ? 8 : 0) | (s.dodgeUntil > t ? 16 : 0) | (s.locked != null ? 32 : 0)
                    | (s.armor ? 64 : 0);
            ((CorePlayer) p).core$flags(flags);
            if (t % 5 == 0 && ServerPlayNetworking.canSend(p, CorePackets.Sync.TYPE)) {
                // Sends remaining ticks, clamped at 0, so ready 120 at tick 100 sends 20. The
                // target is -1 when nothing is locked.
                int[] cd = Arrays.stream(s.ready).map(v -> Math.max(0, v - t)).toArray();
                ServerPlayNetworking.send(p, new CorePackets.Sync(s.locked == null ? -1 : s.locked.getId(), cd));
            }
        }
    }

    /**
     * Flags are zeroed and an all-zero sync is sent even when no state existed.
     */
    public static void cleanup(ServerPlayer p) {
        var s = STATES.remove(p.getUUID());
        if (s != null)
            release(s);
        ((CorePlayer) p).core$flags(0);
        if (ServerPlayNetworking.canSend(p, CorePackets.Sync.TYPE))
            ServerPlayNetworking.send(p, new CorePackets.Sync(-1, new int[7]));
    }

    /**
     * Unlike cleanup, this sends nothing and changes no entity or flags.
     */
    public static void reset() {
        STATES.clear();
    }

    public static DustParticleOptions dust(int rgb) {
        return new DustParticleOptions(rgb, .56f);
    }

    /**
     * Pitch ranges from 0.9 up to just under 1.08.
     */
    public static void sound(ServerPlayer p, int i) {
        p.level().playSound(null, p.blockPosition(), SevenCore.SOUNDS[i], SoundSource.PLAYERS, .58f,
                .9f + p.getRandom().nextFloat() * .18f);
    }

    /**
     * The count is capped at 18, so both the 30 and the 55 passed in by action send 18 particles.
     */
    public static void burst(ServerPlayer p, int color, int count) {
        p.level().sendParticles(dust(color), p.getX(), p.getY() + 1, p.getZ(),
                Math.min(18, count), .38, .62, .38, .025);
    }

    public static void line(ServerLevel level, Vec3 from, Vec3 to, int color, int count) {
        // Draws steps+1 points that include both ends, so a count of 10 or 44 gives 9 points.
        int steps = Math.min(8, count);
        for (int i = 0; i <= steps; i++) {
            var p = from.lerp(to, i / (double) steps);
            level.sendParticles(dust(color), p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
    }

    public static void ring(ServerLevel level, Vec3 center, int color, double radius, int count) {
        // Points are evenly spaced around the circle: a count of 8 puts them 45° apart, and 16 or
        // 24 caps at 12 points, 30° apart.
        int steps = Math.min(12, count);
        for (int i = 0; i < steps; i++) {
            double a = i * Math.PI * 2 / steps;
            level.sendParticles(dust(color), center.x + Math.cos(a) * radius, center.y, center.z + Math.sin(a) * radius,
                    1, 0, 0, 0, 0);
        }
    }
}
