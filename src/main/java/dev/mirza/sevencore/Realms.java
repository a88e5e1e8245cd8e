/*
 * Realm portals and travel between a world and the ten realm dimensions. `buildEntrance` checks a
 * clear 4 by 5 by 3 space and the player's build rights, then `frame` places the portal. `travel`
 * either finds or builds an arrival portal inside the realm with `arrival`, storing where the
 * player came from, or, from inside that realm, sends the player back near the stored point using
 * `safeReturn`. Return points are kept per realm index on the player through `CorePlayer`.
 */
package dev.mirza.sevencore;

import dev.mirza.superpowers.PowerManager;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Realms {
    private Realms() {
    }

    /**
     * Realm dimension ids are the type name plus "_realm", so realm 0 has key `TYPES[0] +
     * "_realm"` in the mod namespace.
     */
    public static ResourceKey<Level> key(int idx) {
        return ResourceKey.create(Registries.DIMENSION, SevenCore.id(SevenCore.TYPES[idx] + "_realm"));
    }

    /**
     * True only when a 4 wide, 5 high and 3 deep box, x 0..3, y 0..4 and z -1..1 from `base`, is
     * all air inside the world border and holds no entities. The height check keeps the base one
     * block above the world floor and at least 7 blocks below the build ceiling.
     */
    public static boolean emptyFrame(ServerLevel level, BlockPos base) {
        if (base.getY() < level.getMinY() + 1 || base.getY() + 6 >= level.getMaxY()) {
            return false;
        }
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 5; y++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos pos = base.offset(x, y, z);
                    if (!level.getWorldBorder().isWithinBounds(pos) || !level.getBlockState(pos).isAir()) {
                        return false;
                    }
                }
            }
        }
        return level.getEntities(null, AABB.encapsulatingFullBlocks(base.offset(0, 0, -1), base.offset(3, 4, 1))).isEmpty();
    }

    /**
     * Places a 4 by 5 ring of frame blocks in the X-Y plane at z = 0 and fills its 2 by 3 interior
     * with the realm's gate blocks.
     */
    public static void frame(ServerLevel level, BlockPos base, int idx) {
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 5; y++) {
                if (x == 0 || x == 3 || y == 0 || y == 4) {
                    level.setBlock(base.offset(x, y, 0), SevenCore.FRAME.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        for (int x = 1; x <= 2; x++) {
            for (int y = 1; y <= 3; y++) {
                // The gates go in after the frame and without passing shape updates to neighbours.
                // A gate placed next to a slot that is still air would otherwise collapse at once
                // through `RealmGate.updateShape`.
                level.setBlock(base.offset(x, y, 0), SevenCore.GATES[idx].defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
            }
        }
    }

    public static boolean buildEntrance(ServerPlayer player, BlockPos base, int idx) {
        ServerLevel level = player.level();
        // An index outside 0..9 and a blocked space both give the same "no space" message to the
        // player.
        if (idx < 0 || idx >= 10 || !emptyFrame(level, base)) {
            player.sendOverlayMessage(Component.translatable("core.portal_space"));
            return false;
        }
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 5; y++) {
                // Build rights are checked only on the frame's own plane, z = 0. A refusal here
                // returns false without sending a message.
                if (!level.mayInteract(player, base.offset(x, y, 0))) {
                    return false;
                }
            }
        }
        frame(level, base, idx);
        CoreManager.sound(player, 7);
        return true;
    }

    /**
     * Finds a spot for the arrival portal inside the realm. It tries 160 sites on a 16 by 10 grid
     * spaced 12 blocks apart: n = 0 gives (-96, -60) and n = 17 gives (-84, -48). It returns
     * either the stand point of a gate built earlier at a site, or a new platform and portal on
     * the first site that is flat enough. It returns null when no site fits.
     */
    private static Vec3 arrival(ServerLevel level, int idx) {
        for (int n = 0; n < 160; n++) {
            int x = (n % 16 - 8) * 12;
            int z = (n / 16 - 5) * 12;
            // Loads the site's chunk so the heightmap reads below show real terrain and not an
            // empty chunk.
            level.getChunkAt(new BlockPos(x, 64, z));
            int high = level.getMinY();
            int low = level.getMaxY();
            // The heightmap returns the first free Y above each column. `high` and `low` begin
            // swapped and are narrowed over the 6 by 7 platform footprint.
            for (int dx = -1; dx < 5; dx++) {
                for (int dz = -2; dz < 5; dz++) {
                    int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x + dx, z + dz);
                    high = Math.max(high, y);
                    low = Math.min(low, y);
                }
            }
            // A gate already standing at this site means an earlier visit built it, so the player
            // is sent to it instead of building a second one. Its platform top is the lowest
            // column, and the frame makes the site look uneven, so this comes before that check.
            BlockPos built = new BlockPos(x, low - 1, z);
            if (level.getBlockState(built.offset(1, 1, 0)).is(SevenCore.GATES[idx])) {
                Vec3 safe = safeReturn(level, Vec3.atBottomCenterOf(built.offset(1, 1, 2)));
                if (safe != null) {
                    return safe;
                }
            }
            // Sites are skipped when the footprint's heights differ by more than 3 blocks, or when
            // a portal on top would come within 6 blocks of the build ceiling.
            if (high - low > 3 || high >= level.getMaxY() - 6) {
                continue;
            }
            BlockPos base = new BlockPos(x, high, z);
            boolean clear = emptyFrame(level, base);
            // `emptyFrame` only checks z -1..1, so the whole 6 by 7 platform layer at `base` is
            // also checked for air before anything is placed.
            for (int dx = -1; clear && dx < 5; dx++) {
                for (int dz = -2; dz < 5; dz++) {
                    if (!level.getBlockState(base.offset(dx, 0, dz)).isAir()) {
                        clear = false;
                    }
                }
            }
            if (clear) {
                for (int dx = -1; dx < 5; dx++) {
                    for (int dz = -2; dz < 5; dz++) {
                        // The platform is made of frame blocks. The portal's bottom row replaces
                        // part of it, and the returned point stands on it two blocks in front of
                        // the gate plane.
                        level.setBlock(base.offset(dx, 0, dz), SevenCore.FRAME.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }
                frame(level, base, idx);
                return Vec3.atBottomCenterOf(base.offset(1, 1, 2));
            }
        }
        return null;
    }

    /**
     * Searches a 5 by 5 area in 17 layers around the target for a block with air at feet and head
     * height and a solid, fluid-free floor. It returns the first match in x-then-z order, which is
     * not always the nearest, and null when no match is found.
     */
    private static Vec3 safeReturn(ServerLevel level, Vec3 target) {
        BlockPos base = BlockPos.containing(target);
        level.getChunkAt(base);
        for (int step = 0; step <= 16; step++) {
            // Search layers outward from the target height: 0, +1, -1, +2, -2, ...
            int y = step == 0 ? 0 : (step + 1) / 2 * (step % 2 == 1 ? 1 : -1);
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos pos = base.offset(x, y, z);
                    BlockPos floor = pos.below();
                    if (pos.getY() < level.getMinY() + 1 || pos.getY() >= level.getMaxY() - 2 || !level.getWorldBorder().isWithinBounds(pos) ||
                            !level.isEmptyBlock(pos) || !level.isEmptyBlock(pos.above()) || !level.getBlockState(floor).isRedstoneConductor(level, floor) ||
                            !level.getFluidState(floor).isEmpty()) {
                        continue;
                    }
                    return Vec3.atBottomCenterOf(pos);
                }
            }
        }
        return null;
    }

    /**
     * Moves the player between their current world and realm `idx`. Standing in realm `idx` means
     * a return trip to the stored point; anywhere else means a trip into the realm.
     */
    public static void travel(ServerPlayer player, int idx) {
        if (idx < 0 || idx >= 10) {
            return;
        }
        // While the cooldown runs, each touch only restarts it, so a player standing in a gate
        // must leave it before travel can happen again.
        if (player.isOnPortalCooldown()) {
            player.setPortalCooldown();
            return;
        }
        if (player.isPassenger() || player.isVehicle() || !player.isAlive()) {
            return;
        }
        CorePlayer self = (CorePlayer) player;
        boolean returning = player.level().dimension().equals(key(idx));
        ServerLevel level;
        Vec3 target;
        if (returning) {
            CorePlayer.ReturnPoint point = self.core$return(idx);
            // With no stored point, or when its world no longer loads, the overworld is used.
            level = point == null ? null : player.level().getServer().getLevel(ResourceKey.create(Registries.DIMENSION, point.world()));
            if (level == null) {
                level = player.level().getServer().overworld();
            }
            // With no stored point, the search starts one block above the top of column (0, 0) in
            // the chosen world. The same column is the second try when the area near the stored
            // point has no safe spot.
            Vec3 near = point == null ? new Vec3(0, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0) + 1, 0) : new Vec3(point.x(), point.y(), point.z());
            target = safeReturn(level, near);
            if (target == null) {
                target = safeReturn(level, new Vec3(0, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0) + 1, 0));
            }
        } else {
            level = player.level().getServer().getLevel(key(idx));
            if (level == null) {
                player.sendOverlayMessage(Component.translatable("core.realm_missing"));
                return;
            }
            // The return point is recorded only when an arrival spot is found, and it replaces any
            // earlier point for this realm.
            target = arrival(level, idx);
            if (target != null) {
                self.core$return(idx, new CorePlayer.ReturnPoint(player.level().dimension().identifier(), player.getX(), player.getY(), player.getZ()));
            }
        }
        if (target == null) {
            player.sendOverlayMessage(Component.translatable("core.portal_blocked"));
            return;
        }

        // Both power managers are cleared before the dimension change, so no active power carries
        // over into the other world.
        CoreManager.cleanup(player);
        PowerManager.cleanup(player);
        player.setPortalCooldown();
        // The player keeps their yaw, but the pitch is reset to level.
        player.teleportTo(level, target.x, target.y, target.z, Set.of(), player.getYRot(), 0, false);
        player.resetFallDistance();
        // 400 ticks of slow falling, twenty seconds, protects the player if the chosen spot or the
        // player's motion leads to a drop.
        player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 400, 0));
        CoreManager.burst(player, SevenCore.COLORS[idx], 60);
        CoreManager.sound(player, 7);
        player.sendOverlayMessage(Component.translatable(returning ? "core.returned" : "core.entered", Component.translatable("realm.seven_superpowers_core." + SevenCore.TYPES[idx])));
    }
}
