// Stand-in for Minecraft's client launcher: loads the mods, starts the integrated server, joins a local player and runs one text action a line.
package net.minecraft.client.main;

import com.mojang.authlib.*;
import dev.mirza.superpowers.client.*;
import java.io.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.event.player.*;
import net.fabricmc.loader.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.network.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.phys.*;

public class Main {
	private static boolean loaded;
	public final MinecraftServer server = new MinecraftServer();
	public final Minecraft client = Minecraft.getInstance();
	private final GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
	private final PrintStream out;

	static {
		Loader.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		Loader.entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}

	public Main(PrintStream out) {
		this.out = client.gui.out = out;
		server.getPlayerList().op(profile);
		join();
	}

	private void join() {
		ServerPlayer p = new ServerPlayer(server, server.overworld(), profile, ClientInformation.createDefault());
		server.getPlayerList().placeNewPlayer(new Connection(PacketFlow.SERVERBOUND), p, CommonListenerCookie.createInitial(profile, false));
		client.join(p.connection);
	}

	public ServerPlayer player() { return client.getConnection().server.player; }

	private LivingEntity lookedAt(double range) {
		Vec3 eye = client.player.getEyePosition(), end = eye.add(client.player.getViewVector(1).scale(range));
		LivingEntity best = null;
		for (Entity e : client.level.entities())
			if (e instanceof LivingEntity l && e.isAlive() && !e.getUUID().equals(profile.id()) && e.getBoundingBox().clip(eye, end).isPresent() && (best == null || e.distanceToSqr(client.player) < best.distanceToSqr(client.player))) best = l;
		return best;
	}

	public boolean exec(String line) {
		String[] w = line.trim().split("\\s+");
		ServerPlayer p = player();
		List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.iterator().next().getDisplayItems();
		switch (w[0]) {
			case "" -> {}
			case "tick" -> {
				for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
					client.tick();
					server.tickServer();
					// Real key state follows the physical keyboard; here a direction held through
					// the key action lasts for one tick only.
					client.options.keyLeft.setDown(false);
					client.options.keyRight.setDown(false);
				}
			}
			case "key" -> {
				KeyMapping k = KeyMapping.ALL.get(w[1]);
				if (k == null) out.println("Unknown key mapping: " + w[1]);
				else k.click();
				if (w.length > 2) (w[2].equals("left") ? client.options.keyLeft : client.options.keyRight).setDown(true);
			}
			case "look" -> client.player.lookAt(vec(w));
			case "tp" -> p.teleportTo(p.level(), vec(w).x, vec(w).y, vec(w).z, Set.of(), p.getYRot(), p.getXRot(), false);
			case "spawn" -> {
				Mob m = new Mob(p.level());
				m.setPos(vec(w).x, vec(w).y, vec(w).z);
				p.level().addFreshEntity(m);
				out.println("Spawned mob #" + m.getId());
			}
			case "tab" -> {
				out.println(BuiltInRegistries.CREATIVE_MODE_TAB.iterator().next().getDisplayName().getString());
				for (int i = 0; i < tab.size(); i++) out.println((i + 1) + ". " + tab.get(i).getHoverName().getString());
			}
			case "pick" -> {
				p.getInventory().setItem(p.getInventory().selected, tab.get(Integer.parseInt(w[1]) - 1).copy());
				out.println("Holding " + p.getMainHandItem());
			}
			case "attack" -> {
				LivingEntity target = lookedAt(3);
				if (target == null) out.println("Nothing to attack");
				else {
					AttackEntityCallback.EVENT.invoker().interact(client.player, client.level, InteractionHand.MAIN_HAND, target, null);
					if (AttackEntityCallback.EVENT.invoker().interact(p, p.level(), InteractionHand.MAIN_HAND, target, null) == InteractionResult.PASS) p.attack(target);
				}
			}
			case "use" -> {
				if (w.length < 5) p.getMainHandItem().finishUsingItem(p.level(), p);
				else p.getMainHandItem().useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, new BlockHitResult(vec(w), Direction.byName(w[4]), BlockPos.containing(vec(w)), false)));
			}
			case "respawn" -> {
				p.hurtServer(p.level(), p.damageSources().genericKill(), Float.MAX_VALUE);
				server.getPlayerList().respawn(p);
				out.println("Respawned");
			}
			case "relog" -> {
				client.disconnect();
				join();
				out.println("Rejoined");
			}
			case "status" -> {
				client.frame();
				out.printf(Locale.ROOT, "level: %s%nposition: %.2f %.2f %.2f%nhealth: %.1f food: %d mode: %s%ninventory:", p.level().dimension().identifier(), p.getX(), p.getY(), p.getZ(), p.getHealth(), p.getFoodData().getFoodLevel(), p.gameMode());
				for (int i = 0; i < 36; i++) if (!p.getInventory().getItem(i).isEmpty()) out.print(" [" + i + "] " + p.getInventory().getItem(i));
				for (PowerMenu.Power pw : PowerMenu.POWERS)
					out.printf("%npower %s: unlocked=%s active=%s cooldown=%d", Component.translatable(pw.name()).getString(), pw.unlocked().getAsBoolean(), pw.active().getAsBoolean(), pw.cooldown().getAsInt());
				var arm = client.renderer.model.rightArm;
				out.printf(Locale.ROOT, "%nhand texture: %s%nright hand: %s%nright arm: %.2f %.2f %.2f%n", client.renderer.handTexture, client.renderState.rightHandItemState.model, arm.xRot, arm.yRot, arm.zRot);
				LivingEntity t = lookedAt(32);
				if (t != null) out.printf(Locale.ROOT, "looking at: mob #%d at %.2f %.2f %.2f health %.1f%n", t.getId(), t.getX(), t.getY(), t.getZ(), t.getHealth());
			}
			case "quit" -> {
				client.disconnect();
				server.stop();
				return false;
			}
			default -> {
				if (line.startsWith("/")) server.performCommand(p, line.trim().substring(1));
				else out.println("Unknown action: " + line);
			}
		}
		return true;
	}

	private static Vec3 vec(String[] w) { return new Vec3(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])); }

	/**
	 * Unlike Minecraft's launcher, which parses options and opens a game window, this reads
	 * actions from standard input and runs quit itself once input ends.
	 */
	public static void main(String[] args) throws IOException {
		Main game = new Main(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) if (!game.exec(line)) return;
		game.exec("quit");
	}
}
