/*
 * Adds two synced integers to every player, an unlocked-power mask and an active-flags mask, plus
 * ten per-player return points, and saves the mask and the return points with the player's data.
 * The synced values reach clients through entity data, where the client code reads them for menus,
 * rendering and poses. The flags mask is not saved, so it starts at 0 whenever a player is loaded.
 */
package dev.mirza.sevencore.mixin;

import dev.mirza.sevencore.CorePlayer;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class CorePlayerMixin implements CorePlayer {
	/**
	 * Both accessors must be defined in defineSynchedData, which the init hook below does, before
	 * get or set is called.
	 */
	@Unique private static final EntityDataAccessor<Integer> CORE_UNLOCKED = SynchedEntityData.defineId(Player.class, EntityDataSerializers.INT);
	@Unique private static final EntityDataAccessor<Integer> CORE_FLAGS = SynchedEntityData.defineId(Player.class, EntityDataSerializers.INT);
	/**
	 * Return points indexed by realm; they live on this object and in save data only, not in
	 * synced entity data.
	 */
	@Unique private final ReturnPoint[] coreReturns = new ReturnPoint[10];

	@Unique private Player self() { return (Player) (Object) this; }

	@Inject(method = "defineSynchedData", at = @At("TAIL"))
	private void init(final SynchedEntityData.Builder builder, final CallbackInfo ci) {
		builder.define(CORE_UNLOCKED, 0);
		builder.define(CORE_FLAGS, 0);
	}

	@Override public int core$unlocked() { return self().getEntityData().get(CORE_UNLOCKED); }
	/**
	 * Only the low seven bits are kept, so unlocking 0xFF stores 0x7F.
	 */
	@Override public void core$unlock(final int mask) { self().getEntityData().set(CORE_UNLOCKED, mask & 0x7f); }
	@Override public int core$flags() { return self().getEntityData().get(CORE_FLAGS); }
	@Override public void core$flags(final int flags) { self().getEntityData().set(CORE_FLAGS, flags); }
	/**
	 * Realm indexes outside 0 to 9 read as null, and writes to them are ignored.
	 */
	@Override public ReturnPoint core$return(final int realm) { return realm >= 0 && realm < coreReturns.length ? coreReturns[realm] : null; }
	@Override public void core$return(final int realm, final ReturnPoint point) { if (realm >= 0 && realm < coreReturns.length) coreReturns[realm] = point; }

	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void save(final ValueOutput out, final CallbackInfo ci) {
		out.putInt("SevenCoreUnlocked", core$unlocked());
		for (int i = 0; i < coreReturns.length; i++) {
			final ReturnPoint point = coreReturns[i];
			if (point == null) continue;
			// Each filled slot i is written as four keys, SevenCoreReturn i followed by World, X,
			// Y and Z; empty slots write nothing.
			final String key = "SevenCoreReturn" + i;
			out.putString(key + "World", point.world().toString());
			out.putDouble(key + "X", point.x());
			out.putDouble(key + "Y", point.y());
			out.putDouble(key + "Z", point.z());
		}
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void load(final ValueInput in, final CallbackInfo ci) {
		core$unlock(in.getIntOr("SevenCoreUnlocked", 0));
		for (int i = 0; i < coreReturns.length; i++) {
			final String key = "SevenCoreReturn" + i;
			// A missing World key gives an empty string, which would parse as "minecraft:", so that
			// slot is cleared, as is one whose world does not parse.
			final String name = in.getStringOr(key + "World", "");
			final Identifier world = name.isEmpty() ? null : Identifier.tryParse(name);
			// Every slot is overwritten, so a slot absent from the save becomes null, and a world
			// saved without coordinates gets X and Z of 0 and Y of 80.
			coreReturns[i] = world == null ? null : new ReturnPoint(world, in.getDoubleOr(key + "X", 0), in.getDoubleOr(key + "Y", 80), in.getDoubleOr(key + "Z", 0));
		}
	}
}
