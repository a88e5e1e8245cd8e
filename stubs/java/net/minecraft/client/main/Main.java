// Stand-in for Minecraft's client launcher.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import dev.mirza.superpowers.client.PowerMenu;
import java.io.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.Loader;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.*;

public class Main {
    private static boolean loaded;
    public final MinecraftServer server;
    public final Minecraft client = Minecraft.getInstance();
    private final GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
    private final PrintStream out;

    public Main(PrintStream out) {
        this.out = out;
        if (!loaded) {
            loaded = true;
            Loader.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            Loader.entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        client.gui.out = out;
        server = new MinecraftServer();
        server.getPlayerList().op(profile);
        join();
    }

    private void join() {
        ServerPlayer p = new ServerPlayer(server, server.overworld(), profile, ClientInformation.createDefault());
        server.getPlayerList().placeNewPlayer(new Connection(PacketFlow.SERVERBOUND), p, CommonListenerCookie.createInitial(profile, false));
        client.join(p.connection);
    }

    public ServerPlayer player() { return client.getConnection().server.player; }

    public void tick() {
        client.tick();
        server.tickServer();
        client.options.keyLeft.setDown(false);
        client.options.keyRight.setDown(false);
    }

    private LivingEntity lookedAt(double range) {
        Vec3 eye = client.player.getEyePosition(), end = eye.add(client.player.getViewVector(1).scale(range));
        end = client.level.clip(new net.minecraft.world.level.ClipContext(eye, end, net.minecraft.world.level.ClipContext.Block.COLLIDER, net.minecraft.world.level.ClipContext.Fluid.NONE, client.player)).getLocation();
        LivingEntity best = null;
        double bd = Double.MAX_VALUE;
        for (Entity e : client.level.entities()) {
            var hit = e.getBoundingBox().clip(eye, end);
            if (e instanceof LivingEntity l && e.isAlive() && !e.getUUID().equals(profile.id()) && hit.isPresent() && eye.distanceTo(hit.get()) < bd) { bd = eye.distanceTo(hit.get()); best = l; }
        }
        return best;
    }

    public boolean exec(String line) {
        String[] w = line.trim().split("\\s+");
        ServerPlayer p = player();
        switch (w[0]) {
            case "" -> {}
            case "tick" -> { for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick(); }
            case "key" -> {
                KeyMapping k = KeyMapping.ALL.get(w.length > 1 ? w[1] : "");
                if (k == null) { out.println("Unknown key mapping: " + (w.length > 1 ? w[1] : "")); return true; }
                k.click();
                if (w.length > 2) (w[2].equals("left") ? client.options.keyLeft : client.options.keyRight).setDown(true);
            }
            case "look" -> client.player.lookAt(vec(w));
            case "tp" -> { Vec3 v = vec(w); p.teleportTo(p.level(), v.x, v.y, v.z, Set.of(), p.getYRot(), p.getXRot(), false); }
            case "spawn" -> { Mob m = new Mob(p.level()); Vec3 v = vec(w); m.setPos(v.x, v.y, v.z); p.level().addFreshEntity(m); out.println("Spawned mob #" + m.getId()); }
            case "tab" -> {
                for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
                    out.println(tab.getDisplayName().getString());
                    List<ItemStack> items = tab.getDisplayItems();
                    for (int i = 0; i < items.size(); i++) out.println((i + 1) + ". " + items.get(i).getHoverName().getString());
                }
            }
            case "pick" -> {
                List<ItemStack> items = BuiltInRegistries.CREATIVE_MODE_TAB.iterator().next().getDisplayItems();
                ItemStack s = items.get(Integer.parseInt(w[1]) - 1).copy();
                p.getInventory().setItem(p.getInventory().selected, s);
                out.println("Holding " + s);
            }
            case "attack" -> {
                LivingEntity target = lookedAt(3);
                if (target == null) { out.println("Nothing to attack"); return true; }
                AttackEntityCallback.EVENT.invoker().interact(client.player, client.level, InteractionHand.MAIN_HAND, target, null);
                if (AttackEntityCallback.EVENT.invoker().interact(p, p.level(), InteractionHand.MAIN_HAND, target, null) == InteractionResult.PASS) p.attack(target);
            }
            case "use" -> {
                if (w.length < 5) p.getMainHandItem().finishUsingItem(p.level(), p);
                else {
                    BlockPos pos = BlockPos.containing(vec(w));
                    p.getMainHandItem().useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.byName(w[4]), pos, false)));
                }
            }
            case "respawn" -> { p.hurtServer(p.level(), p.damageSources().genericKill(), Float.MAX_VALUE); server.getPlayerList().respawn(p); client.tick(); out.println("Respawned"); }
            case "relog" -> { client.disconnect(); join(); out.println("Rejoined"); }
            case "status" -> status(p);
            case "quit" -> { client.disconnect(); server.stop(); return false; }
            default -> {
                if (line.startsWith("/")) server.performCommand(p, line.trim().substring(1));
                else out.println("Unknown action: " + line);
            }
        }
        return true;
    }

    private static Vec3 vec(String[] w) { return new Vec3(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])); }

    private void status(ServerPlayer p) {
        client.frame();
        out.println("level: " + p.level().dimension().identifier());
        out.printf(Locale.ROOT, "position: %.2f %.2f %.2f%n", p.getX(), p.getY(), p.getZ());
        out.println("health: " + p.getHealth() + " food: " + p.getFoodData().getFoodLevel() + " mode: " + p.gameMode().name().toLowerCase(Locale.ROOT));
        StringBuilder inv = new StringBuilder("inventory:");
        for (int i = 0; i < p.getInventory().items.length; i++) if (!p.getInventory().getItem(i).isEmpty()) inv.append(" [").append(i).append("] ").append(p.getInventory().getItem(i));
        out.println(inv);
        for (PowerMenu.Power pw : PowerMenu.POWERS)
            out.println("power " + Component.translatable(pw.name()).getString() + ": unlocked=" + pw.unlocked().getAsBoolean() + " active=" + pw.active().getAsBoolean() + " cooldown=" + pw.cooldown().getAsInt());
        {
            out.println("hand texture: " + client.renderer.handTexture);
            out.println("right hand: " + client.renderState.rightHandItemState.model);
            out.printf(Locale.ROOT, "right arm: %.2f %.2f %.2f%n", client.renderer.model.rightArm.xRot, client.renderer.model.rightArm.yRot, client.renderer.model.rightArm.zRot);
        }
        LivingEntity target = lookedAt(32);
        if (target != null) out.printf(Locale.ROOT, "looking at: mob #%d at %.2f %.2f %.2f health %.1f%n", target.getId(), target.getX(), target.getY(), target.getZ(), target.getHealth());
    }

    public static void main(String[] args) throws IOException {
        Main game = new Main(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) if (!game.exec(line)) return;
        game.exec("quit");
    }
}
