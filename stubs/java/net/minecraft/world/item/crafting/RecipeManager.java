// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public class RecipeManager {
	public record Recipe<I>(RecipeType<?> type, JsonObject json) {}

	private final Map<ResourceKey<Recipe<?>>, Recipe<?>> recipes = new LinkedHashMap<>();

	/**
	 * Any type but minecraft:brewing is filed as crafting; the JSON is kept unparsed.
	 */
	public void add(ResourceKey<Recipe<?>> key, JsonObject json) { recipes.put(key, new Recipe<>(json.get("type").getAsString().equals("minecraft:brewing") ? RecipeType.BREWING : RecipeType.CRAFTING, json)); }
	public Optional<Recipe<?>> byKey(ResourceKey<Recipe<?>> key) { return Optional.ofNullable(recipes.get(key)); }

	public Optional<Recipe<?>> getRecipeFor(RecipeType<?> type, BrewingInput input, Level level) {
		return recipes.values().stream().filter(r -> r.type() == type && input.matches(r.json())).findFirst();
	}
}
