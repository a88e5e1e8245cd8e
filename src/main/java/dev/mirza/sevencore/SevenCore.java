/*
 * Registers the mod's content and wires its runtime hooks. The static initializer builds per-power
 * crystals, ores, gates, portal keys, totems, effects, potions and sounds, creating new content
 * for the first seven power indices and reusing ThreeSuperpowers objects for indices 7 to 9.
 * onInitialize attaches the creative tab, the input packet receiver, tick, disconnect,
 * respawn-copy, damage, attack and shutdown hooks, and the /7powers command, most of which
 * delegate to CoreManager. Unlocked powers are kept as a bitmask on each player through the
 * CorePlayer cast, and unlock is the shared path that sets it.
 */
package dev.mirza.sevencore;

import dev.mirza.superpowers.PowerManager;
import dev.mirza.superpowers.ThreeSuperpowers;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.InstantaneousMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Main mod entrypoint managing registries, commands, potions, and item awakening logic.
 */
public final class SevenCore implements ModInitializer {
    /**
     * Namespace for every identifier built by id, so every registry entry here lives under it.
     */
    public static final String ID = "seven_superpowers_core";
    /**
     * The index into this array is the power index used by every parallel array below. Indices 0
     * to 6 get content created here, and 7 to 9 map to mind, sky and time from ThreeSuperpowers.
     */
    public static final String[] TYPES = {"grip", "laser", "punch", "blade", "dodge", "focus", "aegis", "mind", "sky", "time"};
    /**
     * Parallel to TYPES. unlock reads at most index 6, and UnlockEffect reads only indices below
     * 7.
     */
    public static final int[] COLORS = {0xFF9147, 0xFF3058, 0xFFFFFF, 0x63F4FF, 0x487CFF, 0xFFE066, 0x86BFFF, 0xB15DFF, 0x3EDDF4, 0xFFBF41};
    public static final Item[] CRYSTALS = new Item[10];
    /**
     * Sized seven because only the first seven powers get a totem made here.
     */
    public static final Item[] TOTEMS = new Item[7];
    public static final Item[] KEYS = new Item[10];
    public static final Block[] ORES = new Block[10];
    public static final Block[] GATES = new Block[10];
    /**
     * Slots 0 to 6 hold the per-power potions and slot 7 holds the all-powers potion.
     */
    public static final Holder<Potion>[] POTIONS = new Holder[8];
    /**
     * Slots 0 to 6 are named after TYPES[0..6] and slot 7 is the portal sound.
     */
    public static final SoundEvent[] SOUNDS = new SoundEvent[8];
    public static final Item ULTRA = register("ultra_combined_totem", new Item(properties("ultra_combined_totem").stacksTo(16).rarity(Rarity.EPIC)));
    public static final Item BLADE = register("spectral_blade", new Item(properties("spectral_blade").stacksTo(1).rarity(Rarity.EPIC)));
    /**
     * Static field initializers run in textual order before the static block, so FRAME is already
     * registered when its BlockItem is created below.
     */
    public static final Block FRAME = Registry.register(BuiltInRegistries.BLOCK, id("realm_frame"), new Block(blockProperties("realm_frame", Blocks.OBSIDIAN).strength(5F, 1200).lightLevel(s -> 7)));

    static {
        register("realm_frame", new BlockItem(FRAME, properties("realm_frame").useBlockDescriptionPrefix()));
        for (int i = 0; i < 10; i++) {
            String n = TYPES[i];
            // For i of 7 or more, the inline array is indexed by i - 7. For example, i = 8 selects
            // SKY_CRYSTAL, which matches TYPES[8] = "sky".
            CRYSTALS[i] = i < 7 ? register(n + "_crystal", new Item(properties(n + "_crystal").rarity(Rarity.RARE))) :
                    new Item[]{ThreeSuperpowers.MIND_CRYSTAL, ThreeSuperpowers.SKY_CRYSTAL, ThreeSuperpowers.TIME_CRYSTAL}[i - 7];
            // New ores drop 7 to 12 experience and copy deepslate's behaviour before strength and
            // light are overridden.
            ORES[i] = i < 7
                    ? Registry.register(BuiltInRegistries.BLOCK, id(n + "_ore"), new DropExperienceBlock(UniformInt.of(7, 12), blockProperties(n + "_ore", Blocks.DEEPSLATE)
                    .strength(5F, 8).requiresCorrectToolForDrops().lightLevel(s -> 4)))
                    : new Block[]{ThreeSuperpowers.MIND_ORE, ThreeSuperpowers.SKY_ORE, ThreeSuperpowers.TIME_ORE}[i - 7];
            // Only ores created here need a BlockItem, because the reused ThreeSuperpowers ores
            // are registered elsewhere.
            if (i < 7)
                register(n + "_ore", new BlockItem(ORES[i], properties(n + "_ore").useBlockDescriptionPrefix()));
            // Gates and keys exist for all ten powers and take the power index, so they line up
            // with TYPES.
            GATES[i] = Registry.register(BuiltInRegistries.BLOCK, id(n + "_gate"), new RealmGate(i));
            KEYS[i] = register(n + "_portal_key", new PortalKey(i));
            if (i < 7) {
                TOTEMS[i] = register(n + "_totem", new Item(properties(n + "_totem").stacksTo(16).rarity(Rarity.EPIC)));
                // The effect is held as a Holder because the potion's MobEffectInstance needs one.
                Holder<MobEffect> e = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, id(n + "_awakening"), new UnlockEffect(i));
                // The duration of 1 only needs to trigger the instantaneous effect once. The
                // potion is registered under "<type>_power".
                POTIONS[i] = Registry.registerForHolder(BuiltInRegistries.POTION, id(n + "_power"), new Potion(n + "_power", new MobEffectInstance(e, 1)));
            }
        }
        // UnlockEffect(7) is the all-powers variant, and unlock treats 7 as "everything".
        Holder<MobEffect> all = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, id("ultra_awakening"), new UnlockEffect(7));
        POTIONS[7] = Registry.registerForHolder(BuiltInRegistries.POTION, id("ten_superpowers"), new Potion("ten_superpowers", new MobEffectInstance(all, 1)));
        for (int i = 0; i < 8; i++)
            SOUNDS[i] = Registry.register(BuiltInRegistries.SOUND_EVENT, id(i < 7 ? TYPES[i] : "portal"), SoundEvent.createVariableRangeEvent(id(i < 7 ? TYPES[i] : "portal")));
    }

    /**
     * Provides an identifier in the mod's namespace.
     *
     * @param n Resource path identifier
     * @return Matching namespaced identifier
     */
    public static Identifier id(String n) {
        return Identifier.fromNamespaceAndPath(ID, n);
    }

    /**
     * Builds standard item properties keyed to the given name.
     *
     * @param n Item name string
     * @return Initialized item properties
     */
    public static Item.Properties properties(String n) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(n)));
    }

    /**
     * Builds standard block behavior properties keyed to the given name.
     *
     * @param n    Block name string
     * @param base Copy template
     * @return Initialized block properties
     */
    public static BlockBehaviour.Properties blockProperties(String n, Block base) {
        return BlockBehaviour.Properties.ofFullCopy(base).setId(ResourceKey.create(Registries.BLOCK, id(n)));
    }

    /**
     * Registers an item to the item registry.
     *
     * @param n Item path name
     * @param i Initialized item
     * @return Registered item instance
     */
    private static Item register(String n, Item i) {
        return Registry.register(BuiltInRegistries.ITEM, id(n), i);
    }

    @Override
    public void onInitialize() {
        // Runs before the receiver below is attached, and that receiver uses
        // CorePackets.Input.TYPE.
        CorePackets.register();
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id("core"), FabricCreativeModeTab.builder()
                .title(Component.literal("10 Superpowers")).icon(() -> new ItemStack(ULTRA))
                .displayItems((c, e) -> {
                    for (int i = 0; i < 10; i++) {
                        // For i of 7 or more, these entries are the reused ThreeSuperpowers
                        // crystals and ores.
                        e.accept(CRYSTALS[i]);
                        e.accept(ORES[i]);
                        e.accept(KEYS[i]);
                        if (i < 7) e.accept(TOTEMS[i]);
                    }
                    e.accept(ThreeSuperpowers.DEEP_MIND_ORE);
                    e.accept(ThreeSuperpowers.MIND_TOTEM);
                    e.accept(ThreeSuperpowers.SKY_TOTEM);
                    e.accept(ThreeSuperpowers.TIME_TOTEM);
                    e.accept(ThreeSuperpowers.COMBINED_TOTEM);
                    e.accept(PotionContents.createItemStack(Items.POTION, ThreeSuperpowers.TRINITY));
                    e.accept(ULTRA);
                    // Lists all eight potions, so the all-powers potion comes last.
                    for (Holder<Potion> p : POTIONS) e.accept(PotionContents.createItemStack(Items.POTION, p));
                }).build());
        ServerPlayNetworking.registerGlobalReceiver(CorePackets.Input.TYPE,
                (p, c) -> CoreManager.action(c.player(), p.action(), p.direction()));
        ServerTickEvents.END_SERVER_TICK.register(CoreManager::tick);
        ServerPlayConnectionEvents.DISCONNECT.register((h, s) -> CoreManager.cleanup(h.player));
        // Runs when a new player entity replaces the old one. It copies the unlock mask and all
        // ten per-power return values, whatever the alive flag says, and then clears the old
        // entity's CoreManager state.
        ServerPlayerEvents.COPY_FROM.register((oldP, newP, alive) -> {
            ((CorePlayer) newP).core$unlock(((CorePlayer) oldP).core$unlocked());
            for (int i = 0; i < 10; i++)
                ((CorePlayer) newP).core$return(i, ((CorePlayer) oldP).core$return(i));
            CoreManager.cleanup(oldP);
        });
        // Returning false cancels the damage. That happens only for a player CoreManager reports
        // as dodging, and only when the damage is not tagged to bypass invulnerability, so that
        // damage still lands.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((e, s, a) -> !(e instanceof ServerPlayer p && CoreManager.dodging(p) && !s.is(DamageTypeTags.BYPASSES_INVULNERABILITY)));
        // While the blade is active, any attack returns SUCCESS, which stops the normal attack on
        // both sides. The custom hit runs only on the server.
        AttackEntityCallback.EVENT.register((p, w, hand, e, hit) -> {
            if (CoreManager.blade(p)) {
                if (!w.isClientSide() && p instanceof ServerPlayer sp) CoreManager.swordHit(sp, e);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        });
        // Clears per-player state for everyone still online and then resets CoreManager's global
        // state, so nothing carries into the next server start.
        ServerLifecycleEvents.SERVER_STOPPING.register(s -> {
            for (ServerPlayer p : s.getPlayerList().getPlayers()) CoreManager.cleanup(p);
            CoreManager.reset();
        });
        // awaken and kit require gamemaster permission, and help is open to all. Each executor
        // returns 1 to report one success.
        CommandRegistrationCallback.EVENT.register((d, r, e) -> d.register(Commands.literal("7powers")
                .then(Commands.literal("awaken").requires(s -> s.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER)).executes(c -> {
                    // Index 7 means all powers, so this grants the full mask and also calls
                    // PowerManager.awaken.
                    unlock(c.getSource().getPlayerOrException(), 7);
                    return 1;
                }))
                .then(Commands.literal("kit").requires(s -> s.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER)).executes(c -> {
                    ServerPlayer p = c.getSource().getPlayerOrException();
                    // Gives all seven totems and all ten keys, one of each.
                    for (Item t : TOTEMS) p.addItem(new ItemStack(t));
                    for (Item k : KEYS) p.addItem(new ItemStack(k));
                    p.addItem(new ItemStack(ThreeSuperpowers.COMBINED_TOTEM));
                    p.addItem(new ItemStack(ULTRA));
                    // Hands out the all-powers potion from slot 7.
                    p.addItem(PotionContents.createItemStack(Items.POTION, POTIONS[7]));
                    return 1;
                }))
                .then(Commands.literal("help").executes(c -> {
                    c.getSource().sendSuccess(() -> Component.translatable("core.help"), false);
                    return 1;
                }))));
    }

    /**
     * Records and visually communicates a newly awakened superpower.
     *
     * @param p     The player receiving the power
     * @param power Power index, or 7 for all powers
     */
    public static void unlock(ServerPlayer p, int power) {
        CorePlayer data = (CorePlayer) p;
        // Merges into the existing mask without clearing anything, so repeating an unlock has no
        // extra effect. For example, power 3 ORs in 1 << 3 = 8, and power 7 ORs in 127, which sets
        // bits 0 to 6.
        data.core$unlock(data.core$unlocked() | (power == 7 ? 127 : 1 << power));
        // Only the full awakening also calls PowerManager.awaken, which comes from the
        // ThreeSuperpowers side.
        if (power == 7) PowerManager.awaken(p);
        // Math.min keeps the index in range for power 7, which uses COLORS[6] = 0x86BFFF. The
        // burst size is 45.
        CoreManager.burst(p, COLORS[Math.min(power, 6)], 45);
        CoreManager.sound(p, 6);
        p.sendSystemMessage(Component.translatable(power == 7 ? "core.unlocked_all" : "core.unlocked"), false);
    }

    /**
     * Instantaneous status effect used to deliver custom power unlock actions.
     */
    private static class UnlockEffect extends InstantaneousMobEffect {
        /**
         * Power index passed to unlock, from 0 to 6 for a single power or 7 for all.
         */
        final int power;

        UnlockEffect(int p) {
            // Single powers take their TYPES colour, and the all-powers effect uses 0xBAFFFF.
            super(MobEffectCategory.BENEFICIAL, p < 7 ? COLORS[p] : 0xBAFFFF);
            power = p;
        }

        @Override
        public boolean applyEffectTick(ServerLevel l, LivingEntity e, int a) {
            if (e instanceof ServerPlayer p) unlock(p, power);
            return true;
        }

        @Override
        public void applyInstantaneousEffect(ServerLevel l, Entity s, Entity o, LivingEntity e, int a, double q) {
            // Called when the effect is applied at once. Non-player living entities are ignored.
            if (e instanceof ServerPlayer p) unlock(p, power);
        }
    }
}
