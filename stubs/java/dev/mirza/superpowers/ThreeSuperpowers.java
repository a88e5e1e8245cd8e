// Stand-in for the base mod's entrypoint.
package dev.mirza.superpowers;

import net.fabricmc.api.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public final class ThreeSuperpowers implements ModInitializer {
	public static final Item MIND_CRYSTAL = item("mind_crystal"), SKY_CRYSTAL = item("sky_crystal"), TIME_CRYSTAL = item("time_crystal");
	public static final Block MIND_ORE = ore("mind_ore"), SKY_ORE = ore("sky_ore"), TIME_ORE = ore("time_ore"), DEEP_MIND_ORE = ore("deep_mind_ore");
	public static final Item MIND_TOTEM = item("mind_totem"), SKY_TOTEM = item("sky_totem"), TIME_TOTEM = item("time_totem"), COMBINED_TOTEM = item("combined_totem");
	public static final Holder<Potion> TRINITY = Registry.registerForHolder(BuiltInRegistries.POTION, id("trinity"), new Potion("trinity", new MobEffectInstance(
			Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, id("trinity"), new InstantaneousMobEffect(MobEffectCategory.BENEFICIAL, 0xB15DFF) {
				@Override public void applyInstantaneousEffect(ServerLevel l, Entity s, Entity o, LivingEntity e, int a, double q) { if (e instanceof ServerPlayer p) PowerManager.awaken(p); }
			}), 1)));

	private static Identifier id(String n) { return Identifier.fromNamespaceAndPath("superpowers", n); }
	private static Item item(String n) { return Registry.register(BuiltInRegistries.ITEM, id(n), new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(n))))); }

	private static Block ore(String n) {
		Block b = Registry.register(BuiltInRegistries.BLOCK, id(n), new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE).setId(ResourceKey.create(Registries.BLOCK, id(n)))));
		Registry.register(BuiltInRegistries.ITEM, id(n), new BlockItem(b, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(n))).useBlockDescriptionPrefix()));
		return b;
	}

	@Override public void onInitialize() {}
}
