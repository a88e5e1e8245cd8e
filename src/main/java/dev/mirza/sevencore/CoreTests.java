/*
 * Fabric game tests that check the expansion against a live server level. The first test only
 * reads registries and loaded recipes. The other four each make a fake survival player with
 * `player`, act on it and always pass it to `remove` in a `finally` block, so a failed assertion
 * still takes the player out of the server's player list. `potion` and `brews` are lookups shared
 * by the potion test.
 */
package dev.mirza.sevencore;

import com.mojang.authlib.GameProfile;

import dev.mirza.superpowers.PlayerPower;
import dev.mirza.superpowers.PowerManager;
import dev.mirza.superpowers.ThreeSuperpowers;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.BrewingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.Vec3;

public class CoreTests {
    /**
     * Returns the potion holder inside the stack, or null when the stack has no potion contents or
     * the contents hold no base potion.
     */
    private static Holder<Potion> potion(ItemStack stack) {
        return stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).potion().orElse(null);
    }

    /**
     * True when the level's recipe manager has a brewing recipe for this bottle and ingredient
     * pair; it only looks the recipe up and brews nothing.
     */
    private static boolean brews(GameTestHelper helper, ItemStack bottle, ItemStack ingredient) {
        return helper.getLevel().recipeAccess().getRecipeFor(RecipeType.BREWING, new BrewingInput(bottle, ingredient), helper.getLevel()).isPresent();
    }

    /**
     * Builds a real `ServerPlayer` with a random UUID, so players from different tests never
     * collide, and joins it through the normal player list. It stands at the centre of
     * test-relative block (2, 3, 2) and cannot be hurt, so damage in the test structure cannot end
     * a test early.
     */
    private ServerPlayer player(GameTestHelper helper) {
        MinecraftServer server = helper.getLevel().getServer();
        ServerPlayer player = new ServerPlayer(server, helper.getLevel(), new GameProfile(UUID.randomUUID(), "CoreTest"), ClientInformation.createDefault());
        Connection connection = new Connection(PacketFlow.SERVERBOUND);
        // The embedded channel is attached to the connection in memory, which gives
        // `placeNewPlayer` a working pipeline without a real network socket.
        new EmbeddedChannel(connection);
        server.getPlayerList().placeNewPlayer(connection, player, CommonListenerCookie.createInitial(player.getGameProfile(), false));
        player.setGameMode(GameType.SURVIVAL);
        BlockPos pos = helper.absolutePos(new BlockPos(2, 3, 2));
        player.teleportTo(helper.getLevel(), pos.getX() + .5, pos.getY(), pos.getZ() + .5, Set.of(), 0, 0, false);
        player.setPermanentlyInvulnerable(true);
        return player;
    }

    /**
     * Clears both power managers' state for the player while it is still in the world, then
     * removes it from the player list and discards the entity.
     */
    private void remove(ServerPlayer player) {
        CoreManager.cleanup(player);
        PowerManager.cleanup(player);
        player.level().getServer().getPlayerList().remove(player);
        player.discard();
    }

    @GameTest(maxTicks = 100, skyAccess = true)
    public void expansionReusesOriginalContentAndLoadsAllRealms(GameTestHelper helper) {
        // Indices 7 to 9 of the expansion's arrays must be the same objects registered by the
        // original mod; a second registration would fail this identity check.
        helper.assertTrue(SevenCore.CRYSTALS[7] == ThreeSuperpowers.MIND_CRYSTAL && SevenCore.CRYSTALS[8] == ThreeSuperpowers.SKY_CRYSTAL && SevenCore.CRYSTALS[9] == ThreeSuperpowers.TIME_CRYSTAL, "Mind, Sky and Time crystals are reused, not duplicated");
        helper.assertTrue(SevenCore.ORES[7] == ThreeSuperpowers.MIND_ORE && SevenCore.ORES[8] == ThreeSuperpowers.SKY_ORE && SevenCore.ORES[9] == ThreeSuperpowers.TIME_ORE, "Mind, Sky and Time ores are reused, not duplicated");
        // All ten realm types need a loaded dimension, a placed ore feature and a portal key
        // recipe, all found by ids built from `TYPES[i]`.
        for (int i = 0; i < 10; i++) {
            helper.assertTrue(helper.getLevel().getServer().getLevel(Realms.key(i)) != null, "Realm loaded: " + SevenCore.TYPES[i]);
            helper.assertTrue(helper.getLevel().registryAccess().lookupOrThrow(Registries.PLACED_FEATURE).containsKey(SevenCore.id(SevenCore.TYPES[i] + "_realm_ore")), "Realm ore generation loaded");
            helper.assertTrue(helper.getLevel().recipeAccess().byKey(ResourceKey.create(Registries.RECIPE, SevenCore.id(SevenCore.TYPES[i] + "_portal_key"))).isPresent(), "Portal key recipe loaded");
        }
        // Only the first seven types are new powers, so only they are checked for pickaxe and
        // diamond-tool tags and a totem recipe.
        for (int i = 0; i < 7; i++) {
            helper.assertTrue(SevenCore.ORES[i].defaultBlockState().is(BlockTags.MINEABLE_WITH_PICKAXE) && SevenCore.ORES[i].defaultBlockState().is(BlockTags.NEEDS_DIAMOND_TOOL), "Power ore has diamond pickaxe tags");
            helper.assertTrue(helper.getLevel().recipeAccess().byKey(ResourceKey.create(Registries.RECIPE, SevenCore.id(SevenCore.TYPES[i] + "_totem"))).isPresent(), "Power totem recipe loaded");
        }
        helper.assertTrue(helper.getLevel().recipeAccess().byKey(ResourceKey.create(Registries.RECIPE, SevenCore.id("ultra_combined_totem"))).isPresent(), "Ultra Combined Totem recipe loaded");
        helper.succeed();
    }

    @GameTest(maxTicks = 100, skyAccess = true)
    public void potionsUnlockSevenAndOriginalThreeAndPersist(GameTestHelper helper) {
        ServerPlayer player = player(helper);
        try {
            for (int i = 0; i < 7; i++) {
                // Each totem is tried as the ingredient on an awkward potion, the usual base
                // bottle for brewing.
                helper.assertTrue(brews(helper, PotionContents.createItemStack(Items.POTION, Potions.AWKWARD), new ItemStack(SevenCore.TOTEMS[i])), "Each new totem brews its own potion");
            }
            helper.assertTrue(brews(helper, PotionContents.createItemStack(Items.POTION, Potions.AWKWARD), new ItemStack(SevenCore.ULTRA)), "Ultra Combined Totem brews Ten Superpowers Potion");
            ItemStack bottle = PotionContents.createItemStack(Items.POTION, SevenCore.POTIONS[7]);
            helper.assertTrue(potion(bottle) == SevenCore.POTIONS[7], "Ultra potion registry entry resolves");
            // Drinking the bottle runs the item's normal finish-use path, so this also covers the
            // potion's effect on the player.
            bottle.finishUsingItem(helper.getLevel(), player);
            // 127 is binary 1111111, seven set bits, which the message ties to the seven expansion
            // powers.
            helper.assertTrue(((CorePlayer) player).core$unlocked() == 127 && ((PlayerPower) player).powers$isAwakened(), "Ultra potion unlocks seven expansion powers and the original three");
            ((CorePlayer) player).core$return(3, new CorePlayer.ReturnPoint(helper.getLevel().dimension().identifier(), 12.5, 80, 31.5));
            // The player is saved after a return point for realm 3 is set, then both values are
            // cleared in memory. Only the reload can put them back, so the later assertion proves
            // they came from the saved data.
            TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, helper.getLevel().registryAccess());
            player.saveWithoutId(output);
            ((CorePlayer) player).core$unlock(0);
            ((CorePlayer) player).core$return(3, null);
            player.load(TagValueInput.create(ProblemReporter.DISCARDING, helper.getLevel().registryAccess(), output.buildResult()));
            CorePlayer.ReturnPoint saved = ((CorePlayer) player).core$return(3);
            helper.assertTrue(((CorePlayer) player).core$unlocked() == 127 && saved != null && saved.x() == 12.5, "Power unlocks and realm return points survive save/reload");
        } finally {
            remove(player);
        }
        helper.succeed();
    }

    @GameTest(maxTicks = 100, skyAccess = true)
    public void activePowersToggleAndHungerStopsThem(GameTestHelper helper) {
        ServerPlayer player = player(helper);
        try {
            ((CorePlayer) player).core$unlock(127);
            CoreManager.action(player, 1, 0);
            CoreManager.action(player, 3, 0);
            CoreManager.action(player, 6, 0);
            CoreManager.action(player, 4, 1);
            CoreManager.tick(player.level().getServer());
            // The same `State` object is read again after the second tick, so the assertions
            // depend on `tick` changing this object's fields in place.
            CoreManager.State state = CoreManager.state(player);
            helper.assertTrue(state.laser && state.blade && state.armor && state.dodgeUntil > CoreManager.now(player), "Laser, blade, armor and dodge activate together");
            // Food level 2 is the low-hunger case that must switch off every active power and
            // clear the player's flags.
            player.getFoodData().setFoodLevel(2);
            CoreManager.tick(player.level().getServer());
            helper.assertTrue(!state.laser && !state.blade && !state.armor && ((CorePlayer) player).core$flags() == 0, "Low hunger shuts active powers down");
        } finally {
            remove(player);
        }
        helper.succeed();
    }

    @GameTest(maxTicks = 100, skyAccess = true)
    public void portalConstructionNeverOverwritesBlocks(GameTestHelper helper) {
        ServerPlayer player = player(helper);
        try {
            // The base sits 12 blocks up in the test structure, where the 4 by 5 by 3 space that
            // `emptyFrame` checks is expected to be all air.
            BlockPos at = helper.absolutePos(new BlockPos(1, 12, 1));
            helper.assertTrue(Realms.buildEntrance(player, at, 0), "Portal builds in empty space");
            helper.assertTrue(helper.getLevel().getBlockState(at.offset(1, 1, 0)).is(SevenCore.GATES[0]), "Portal interior placed");
            // The same base is now filled with frame and gate blocks, so the emptiness check fails
            // before any block is placed.
            helper.assertFalse(Realms.buildEntrance(player, at, 1), "A second portal cannot overwrite the first");
            // Removing the left frame block at (0, 1, 0) changes the gate at (1, 1, 0) through its
            // X-axis neighbour. `RealmGate.updateShape` then turns that gate into air.
            helper.getLevel().setBlockAndUpdate(at.offset(0, 1, 0), Blocks.AIR.defaultBlockState());
            helper.assertTrue(helper.getLevel().getBlockState(at.offset(1, 1, 0)).isAir(), "Breaking the frame collapses its gate");
        } finally {
            remove(player);
        }
        helper.succeed();
    }

    @GameTest(maxTicks = 600, skyAccess = true)
    public void realmTravelReturnsPlayerWithoutChangingInventory(GameTestHelper helper) {
        ServerPlayer player = player(helper);
        try {
            player.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 5));
            ServerLevel origin = player.level();
            Vec3 start = player.position();
            // The first call goes into realm 0 and stores the origin as the return point. `travel`
            // also sets the portal cooldown, so it is zeroed before the second call, which would
            // otherwise only refresh the cooldown.
            Realms.travel(player, 0);
            helper.assertTrue(player.level() == origin.getServer().getLevel(Realms.key(0)), "Player enters the Grip realm");
            player.setPortalCooldown(0);
            Realms.travel(player, 0);
            helper.assertTrue(player.level() == origin && player.getInventory().countItem(Items.DIAMOND) == 5, "Player returns to the source world with inventory unchanged");
            // A squared distance under 100 keeps the player within 10 blocks of the start, since
            // the return search only looks a few blocks around the saved point.
            helper.assertTrue(player.position().distanceToSqr(start) < 100, "Return point remains near the original portal");
        } finally {
            remove(player);
        }
        helper.succeed();
    }
}
