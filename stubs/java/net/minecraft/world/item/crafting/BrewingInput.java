// Stand-in for Minecraft's BrewingInput.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;

public record BrewingInput(ItemStack bottle, ItemStack ingredient) {
	public boolean matches(JsonObject recipe) {
		JsonObject in = recipe.getAsJsonObject("input");
		String potion = bottle.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).potion().map(h -> BuiltInRegistries.POTION.getKey(h.value()).toString()).orElse("");
		return id(bottle).equals(in.get("item").getAsString()) && potion.equals(in.getAsJsonObject("potion_contents").get("potions").getAsString())
				&& id(ingredient).equals(recipe.getAsJsonObject("reagent").get("item").getAsString());
	}

	private static String id(ItemStack s) { return String.valueOf(BuiltInRegistries.ITEM.getKey(s.getItem())); }
}
