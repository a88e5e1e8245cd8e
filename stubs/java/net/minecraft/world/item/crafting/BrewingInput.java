// Stand-in for Minecraft's BrewingInput.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;

public record BrewingInput(ItemStack bottle, ItemStack ingredient) {
    public boolean matches(JsonObject recipe) {
        JsonObject in = recipe.getAsJsonObject("input");
        String potion = bottle.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).potion().map(h -> BuiltInRegistries.POTION.getKey(h.value()).toString()).orElse("");
        return id(bottle).equals(in.get("item").getAsString()) && potion.equals(in.getAsJsonObject("potion_contents").get("potions").getAsString())
                && id(ingredient).equals(recipe.getAsJsonObject("reagent").get("item").getAsString());
    }

    private static String id(ItemStack s) { return String.valueOf(BuiltInRegistries.ITEM.getKey(s.getItem())); }
}
