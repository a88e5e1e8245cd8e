// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final Properties properties;

	public Item(Properties properties) { this.properties = properties; }

	@Override public Item asItem() { return this; }
	public int getDefaultMaxStackSize() { return properties.maxStackSize; }
	public String getDescriptionId() { return properties.descriptionId; }
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }

	public static class Properties {
		int maxStackSize = 64;
		Rarity rarity = Rarity.COMMON;
		String descriptionId;
		ResourceKey<Item> id;

		public Properties setId(ResourceKey<Item> id) { this.id = id; descriptionId = "item." + id.identifier().namespace() + "." + id.identifier().path(); return this; }
		public Properties stacksTo(int max) { maxStackSize = max; return this; }
		public Properties rarity(Rarity rarity) { this.rarity = rarity; return this; }
		/**
		 * Rewrites the id made by setId, so setId must come first or this throws; the game's
		 * version does not depend on that order.
		 */
		public Properties useBlockDescriptionPrefix() { descriptionId = "block" + descriptionId.substring(4); return this; }
	}
}
