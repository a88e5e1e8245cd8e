// Stand-in for Minecraft's Recipe.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public record Recipe<I>(RecipeType<?> type, JsonObject json) {}
