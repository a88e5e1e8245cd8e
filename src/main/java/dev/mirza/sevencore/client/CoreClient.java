/*
 * Client setup for the seven core powers: it registers one key and one menu entry per power,
 * mirrors the server's aim target and cooldowns from sync packets, and each tick turns key presses
 * into input packets and eases the camera toward the target. Index i in KEYS, COOLDOWN, the menu
 * entries and Input packets refers to the same power, and bit 1 << i in the player's unlocked and
 * flag masks matches it.
 */
package dev.mirza.sevencore.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.mirza.sevencore.CorePackets;
import dev.mirza.sevencore.CorePlayer;
import dev.mirza.sevencore.SevenCore;
import dev.mirza.superpowers.client.PowerMenu;

import java.util.Arrays;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class CoreClient implements ClientModInitializer {
	public static final KeyMapping[] KEYS = new KeyMapping[7];
	/**
	 * Remaining cooldown ticks per power, replaced by each Sync packet and counted down by one
	 * each client tick in between, never going below 0.
	 */
	public static final int[] COOLDOWN = new int[7];
	/**
	 * target is the entity id to aim at, with -1 meaning none; ticks goes up once per client tick.
	 */
	public static int target = -1, ticks;

	public static int flags(final Player player) { return ((CorePlayer) player).core$flags(); }

	@Override public void onInitializeClient() {
		final KeyMapping.Category category = KeyMapping.Category.register(SevenCore.id("powers"));
		for (int i = 0; i < 7; i++) KEYS[i] = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.seven_core." + SevenCore.TYPES[i], InputConstants.Type.KEYBOARD, -1, category));
		for (int i = 0; i < 7; i++) {
			// n is a per-iteration copy, so each lambda below reads its own index rather than the
			// loop variable.
			final int n = i; PowerMenu.legacy(KEYS[i], new int[]{72, 76, 74, 75, 78, 85, 79}[i]);
			PowerMenu.register(new PowerMenu.Power("core_" + i, "core.power." + SevenCore.TYPES[i], SevenCore.COLORS[i],
					() -> new ItemStack(SevenCore.TOTEMS[n]),
					() -> Minecraft.getInstance().player != null && (((CorePlayer) Minecraft.getInstance().player).core$unlocked() & 1 << n) != 0,
					() -> Minecraft.getInstance().player != null && (flags(Minecraft.getInstance().player) & 1 << n) != 0,
					() -> COOLDOWN[n], () -> send(n)));
		}
		ClientPlayNetworking.registerGlobalReceiver(CorePackets.Sync.TYPE, (packet, context) -> {
			target = packet.target();
			System.arraycopy(packet.cooldowns(), 0, COOLDOWN, 0, 7);
		});
		// Clearing on disconnect stops the aim assist and keeps stale cooldowns from carrying into
		// the next world or server.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> { target = -1; Arrays.fill(COOLDOWN, 0); });
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			ticks++; for (int i = 0; i < 7; i++) if (COOLDOWN[i] > 0) COOLDOWN[i]--;
			if (client.player == null || client.level == null) return;
			// The while loop drains every queued press. Presses made with a screen open, or when
			// the server cannot take Input packets, are consumed but dropped, so they do not fire
			// later.
			for (int i = 0; i < 7; i++) while (KEYS[i].consumeClick()) {
				if (client.gui.screen() != null || !ClientPlayNetworking.canSend(CorePackets.Input.TYPE)) continue;
				final int direction = client.options.keyLeft.isDown() ? -1 : client.options.keyRight.isDown() ? 1 : 0;
				ClientPlayNetworking.send(new CorePackets.Input(i, direction));
			}
			if (target < 0 || client.gui.screen() != null) return;
			final Entity entity = client.level.getEntity(target);
			// 1024 is 32 squared, so aiming only holds within 32 blocks of a visible, living
			// target.
			if (entity == null || !entity.isAlive() || !client.player.hasLineOfSight(entity) || entity.distanceToSqr(client.player) > 1024.0) return;
			final Vec3 diff = entity.position().add(0, entity.getBbHeight() * 0.65, 0).subtract(client.player.getEyePosition());
			final float yaw = (float) Math.toDegrees(Math.atan2(diff.z, diff.x)) - 90.0F;
			final float pitch = (float) -Math.toDegrees(Math.atan2(diff.y, Math.sqrt(diff.x * diff.x + diff.z * diff.z)));
			// wrapDegrees takes the shorter way round, and 22% of the gap is closed each tick:
			// from yaw 170 toward -170 the gap wraps to 20, so the turn is 4.4 degrees.
			client.player.setYRot(client.player.getYRot() + Mth.wrapDegrees(yaw - client.player.getYRot()) * 0.22F);
			client.player.setXRot(Mth.lerp(0.22F, client.player.getXRot(), pitch));
		});
	}

	public static void send(final int action) {
		final Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player != null && ClientPlayNetworking.canSend(CorePackets.Input.TYPE))
			ClientPlayNetworking.send(new CorePackets.Input(action, minecraft.options.keyLeft.isDown() ? -1 : minecraft.options.keyRight.isDown() ? 1 : 0));
	}
}
