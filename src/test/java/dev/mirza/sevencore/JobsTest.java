/*
 * Drives a whole game session in-process through Main.exec text commands and checks the core mod's
 * powers, commands, saved player data, render state, portal items and realm travel. JUnit builds a
 * fresh instance, and so a fresh Main, for each test. Main's console output goes into the shared
 * byte buffer; run clears that buffer, executes the given lines in order and returns only what
 * they printed. Many tests first call mob, which awakens all powers, spawns a living entity in
 * front of the player and aims at it. The AfterEach hook quits only while the client still holds a
 * connection.
 */
package dev.mirza.sevencore;

import static org.junit.jupiter.api.Assertions.*;

import dev.mirza.superpowers.PlayerPower;
import dev.mirza.superpowers.PowerManager;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JobsTest {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * Autoflush makes the text printed by exec reach bytes before run turns it into a string.
     */
    private final Main game = new Main(new PrintStream(bytes, true));

    @AfterEach
    void quit() {
        // Skipped once the connection is gone, as in quitReleasesTheHeldMobAndClearsFlags, which
        // quits by itself.
        if (game.client.getConnection() != null) game.exec("quit");
    }

    private String run(String... lines) {
        // Cleared first so the returned text holds only output from these lines, not from earlier
        // commands.
        bytes.reset();
        for (String l : lines) game.exec(l);
        return bytes.toString();
    }

    private ServerPlayer p() {
        return game.player();
    }

    /**
     * The tests expect 127 here after awaken and 8 after using the potion in tab slot 48.
     */
    private int unlocked() {
        return ((CorePlayer) p()).core$unlocked();
    }

    private LivingEntity mob() {
        // The mob spawns 3 blocks along +z from the player's x of 0.5, and the view is aimed 1.5
        // blocks above its feet.
        run("/7powers awaken", "spawn 0.5 1 3.5", "look 0.5 2.5 3.5");
        List<Entity> all = p().level().entities();
        // The newest entry in the level's entity list is taken as the mob just spawned, so nothing
        // else may be added between these calls.
        return (LivingEntity) all.get(all.size() - 1);
    }

    @Test
    void loadListsTheTabAndAppliesMixins() {
        String tab = run("tab");
        assertTrue(tab.startsWith("10 Superpowers") && tab.contains("\n52. Ten Superpowers Potion"), tab);
        // The client player must carry the CorePlayer mixin, and the server player the base mod's
        // PlayerPower as well.
        assertTrue(game.client.player instanceof CorePlayer && p() instanceof PlayerPower);
    }

    @Test
    void powerPotionUnlocksOnlyItsPower() {
        // Using the potion from tab slot 48 must unlock the single value 8, not all of them.
        String out = run("pick 48", "use");
        assertTrue(out.contains("[chat] Power unlocked!"), out);
        assertEquals(8, unlocked());
    }

    @Test
    void awakenNeedsGameMasterPermission() {
        // A second player with default permissions joins directly through the player list; its
        // awaken must leave its unlocks at 0, while the test's own player succeeds.
        ServerPlayer other = new ServerPlayer(game.server, game.server.overworld(), new GameProfile(UUID.randomUUID(), "Guest"), ClientInformation.createDefault());
        game.server.getPlayerList().placeNewPlayer(new Connection(PacketFlow.SERVERBOUND), other, CommonListenerCookie.createInitial(other.getGameProfile(), false));
        game.server.performCommand(other, "7powers awaken");
        assertEquals(0, ((CorePlayer) other).core$unlocked());
        assertTrue(run("/7powers awaken").contains("All powers unlocked!"));
        assertTrue(unlocked() == 127 && ((PlayerPower) p()).powers$isAwakened());
    }

    @Test
    void kitAndHelp() {
        run("/7powers kit");
        // The kit must fill 20 inventory stacks, exactly one of them an ULTRA item.
        assertEquals(20, java.util.Arrays.stream(p().getInventory().items).filter(s -> !s.isEmpty()).count());
        assertEquals(1, p().getInventory().countItem(SevenCore.ULTRA));
        assertTrue(run("/7powers help").startsWith("[chat] /7powers awaken, kit, help."));
    }

    @Test
    void unlocksAndReturnPointsSurviveRespawnAndRelog() {
        run("/7powers awaken");
        ((CorePlayer) p()).core$return(2, new CorePlayer.ReturnPoint(SevenCore.id("x"), 1, 2, 3));
        ServerPlayer before = p();
        run("respawn");
        // respawn creates a new ServerPlayer object, so the unlocks reach it only by being copied
        // over.
        assertNotSame(before, p());
        assertEquals(127, unlocked());
        // relog goes through saving and loading, after which both the unlocks and return slot 2
        // must still be present.
        run("relog");
        assertEquals(127, unlocked());
        assertEquals(2, ((CorePlayer) p()).core$return(2).y());
        assertNull(((CorePlayer) p()).core$return(1), "an empty slot loads as none");
    }

    @Test
    void gripHoldsThenThrows() {
        LivingEntity mob = mob();
        // Grip needs two ticks to take hold, and the held mob then floats without gravity.
        run("key key.seven_core.grip", "tick 2");
        assertTrue(PowerManager.isHeld(mob) && mob.isNoGravity());
        // Twelve ticks later a second press releases and throws it; a z speed above 1 means it
        // flew along the view, toward +z.
        run("tick 12", "key key.seven_core.grip", "tick");
        assertFalse(PowerManager.isHeld(mob) || mob.isNoGravity());
        assertTrue(mob.getDeltaMovement().z > 1);
    }

    @Test
    void laserHitsForFourEverySixTicks() {
        LivingEntity mob = mob();
        // Runs up to the next tick count divisible by 6 so that a laser hit lands exactly then: at
        // count 14 it runs 4 ticks, to 18, and 20 health drops to 16. The next 5 ticks stay short
        // of the following hit.
        run("key key.seven_core.laser", "tick " + (6 - game.server.getTickCount() % 6));
        assertEquals(16, mob.getHealth());
        run("tick 5");
        assertEquals(16, mob.getHealth());
    }

    @Test
    void punchLandsSeventeenAfterTenTicks() {
        LivingEntity mob = mob();
        // Punch lands on the tenth tick: after 9 ticks the mob still has 20, one tick later it has
        // 3, which is 17 damage, and it is pushed toward +z.
        run("key key.seven_core.punch", "tick 9");
        assertEquals(20, mob.getHealth());
        run("tick");
        assertEquals(3, mob.getHealth());
        assertTrue(mob.getDeltaMovement().z > 0);
    }

    @Test
    void bladeReplacesThePlainAttackOncePerTenTicks() {
        LivingEntity mob = mob();
        // A plain attack takes 1, from 20 to 19; with blade active the next two attacks together
        // take 11, from 19 to 8.
        run("attack");
        assertEquals(19, mob.getHealth());
        run("key key.seven_core.blade", "tick", "attack", "attack");
        assertEquals(8, mob.getHealth());
    }

    @Test
    void dodgeDashesAndRefusesDamageForEightTicks() {
        // The dash must carry the player past x 1; for the next 8 ticks hurtServer refuses a
        // player attack and returns false, and after them it accepts one.
        run("/7powers awaken", "key key.seven_core.dodge left", "tick");
        assertTrue(p().getX() > 1);
        assertFalse(p().hurtServer(p().level(), p().damageSources().playerAttack(p()), 5));
        run("tick 8");
        assertTrue(p().hurtServer(p().level(), p().damageSources().playerAttack(p()), 5));
    }

    @Test
    void focusTurnsTheViewAndDropsADeadTarget() {
        LivingEntity mob = mob();
        // Focus locks onto the mob; after the view is turned to 10 2 -10, 30 ticks later it has
        // swung back so its z component exceeds 0.9, toward the mob.
        run("key key.seven_core.focus", "tick", "look 10 2 -10", "tick 30");
        assertTrue(game.client.player.getViewVector(1).z > .9);
        // Once the target is dead, one tick must be enough to clear the locked target.
        mob.setHealth(0);
        run("tick");
        assertNull(CoreManager.state(p()).locked);
    }

    @Test
    void aegisCutsDamageUnlessItBypassesInvulnerability() {
        run("/7powers awaken", "key key.seven_core.aegis", "tick");
        // Aegis cuts a 10-point player attack to 3, so 20 health becomes 17, while genericKill,
        // which bypasses invulnerability, takes the full 10, down to 7.
        p().hurtServer(p().level(), p().damageSources().playerAttack(p()), 10);
        assertEquals(17, p().getHealth());
        p().hurtServer(p().level(), p().damageSources().genericKill(), 10);
        assertEquals(7, p().getHealth());
    }

    @Test
    void powerRules() {
        // Without unlocks the key gives a locked message; after awakening, a food level of 2 gives
        // a hunger message instead.
        assertTrue(run("key key.seven_core.laser", "tick").contains("[overlay] Power locked"));
        run("/7powers awaken");
        p().getFoodData().setFoodLevel(2);
        assertTrue(run("key key.seven_core.laser", "tick").contains("[overlay] Too hungry"));
        p().getFoodData().setFoodLevel(20);
        // Two presses turn the laser on and then off, leaving flags 0; an immediate third press is
        // refused by the cooldown, so flags stay 0.
        run("key key.seven_core.laser", "tick", "key key.seven_core.laser", "tick");
        assertEquals(0, ((CorePlayer) p()).core$flags());
        run("key key.seven_core.laser", "tick");
        assertEquals(0, ((CorePlayer) p()).core$flags(), "still cooling down");
    }

    @Test
    void keyPressReachesTheServerAndTheMenuCountsDown() {
        // Aligns to a tick count divisible by 5 before the press, so the menu shows cooldown 3
        // after five ticks and 2 after one more.
        run("/7powers awaken", "tick " + (5 - game.server.getTickCount() % 5), "key key.seven_core.laser", "tick 5");
        String s = run("status");
        assertTrue(s.contains("power Laser: unlocked=true active=true cooldown=3"), s);
        run("tick");
        assertTrue(run("status").contains("power Laser: unlocked=true active=true cooldown=2"));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Round-trips an Input payload of 200 and -1 through its codec to check that both values
        // survive, the negative one included.
        CorePackets.Input.CODEC.encode(buf, new CorePackets.Input(200, -1));
        assertEquals(new CorePackets.Input(200, -1), CorePackets.Input.CODEC.decode(buf));
    }

    @Test
    void renderPosesAndHandTextures() {
        String plain = run("status");
        // With no power active the status shows a vanilla hand texture and a right arm pose of 0 0
        // 0.1; punch swaps in the white fist texture and turns the arm to about -1.
        assertTrue(plain.contains("hand texture: minecraft:") && plain.contains("right arm: 0.00 0.00 0.10"), plain);
        String punch = run("/7powers awaken", "key key.seven_core.punch", "tick", "status");
        assertTrue(punch.contains("white_fist.png") && punch.contains("right arm: -1."), punch);
        // Thirty ticks on, aegis shows the crystal texture, and blade then puts the spectral blade
        // item in the right hand.
        assertTrue(run("tick 30", "key key.seven_core.aegis", "tick", "status").contains("crystal_aegis.png"));
        assertTrue(run("key key.seven_core.blade", "tick", "status").contains("right hand: seven_superpowers_core:spectral_blade"));
    }

    @Test
    void portalKeyBuildsOnceAndIsUsedUpInSurvival() {
        // In survival, using the key from tab slot 3 on the top face of block 0 0 3 builds a gate
        // at 1 2 3 and consumes the key.
        run("pick 3", "use 0 0 3 up");
        assertTrue(p().getMainHandItem().isEmpty());
        assertTrue(p().level().getBlockState(new BlockPos(1, 2, 3)).is(SevenCore.GATES[0]));
        p().setGameMode(GameType.CREATIVE);
        // In creative, the key from slot 7 finds no room where the gate already stands and keeps
        // its count of 1; using it at 10 0 3 still leaves the count at 1.
        assertTrue(run("pick 7", "use 0 0 3 up").contains("[overlay] No room for a portal"));
        assertEquals(1, p().getMainHandItem().getCount());
        run("use 10 0 3 up");
        assertEquals(1, p().getMainHandItem().getCount());
    }

    @Test
    void gatesCarryThePlayerToTheRealmAndBack() {
        // Stepping into the gate at 1.5 2 3.5 must move the player into realm 0's level.
        String in = run("pick 3", "use 0 0 3 up", "tp 1.5 2 3.5", "tick");
        assertTrue(in.contains("Entered the Grip Realm") && p().level() == game.server.getLevel(Realms.key(0)), in);
        double x = p().getX(), z = p().getZ();
        // Inside the realm, stepping 2 blocks back along -z must return the player to the
        // overworld within 4 blocks of the gate entered.
        String back = run("tick 20", "tp " + x + " " + p().getY() + " " + (z - 2), "tick");
        assertTrue(back.contains("Returned from the Grip Realm") && p().level() == game.server.overworld(), back);
        assertTrue(p().position().distanceTo(new Vec3(1.5, 2, 3.5)) < 4);
        // Entering the overworld gate again must land within 4 blocks of the realm position
        // recorded on the first trip.
        run("tick 20", "tp 1.5 2 3.5", "tick");
        assertTrue(p().position().distanceTo(new Vec3(x, p().getY(), z)) < 4);
    }

    @Test
    void quitReleasesTheHeldMobAndClearsFlags() {
        LivingEntity mob = mob();
        run("key key.seven_core.grip", "tick 2");
        // Quitting mid-hold must release the mob, restore its gravity and leave CoreManager.STATES
        // empty.
        game.exec("quit");
        assertFalse(mob.isNoGravity() || PowerManager.isHeld(mob));
        assertTrue(CoreManager.STATES.isEmpty());
    }
}
