// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.levelgen.placement.*;

public class RegistryAccess {
	/**
	 * Starts empty; Minecraft fills its placed-feature registry from data packs.
	 */
	public final Registry<PlacedFeature> placedFeatures = new Registry<>(Registries.PLACED_FEATURE);

	@SuppressWarnings("unchecked")
	public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		Registry<?> r = key.equals(Registries.PLACED_FEATURE) ? placedFeatures : BuiltInRegistries.REGISTRIES.get(key);
		if (r == null) throw new IllegalStateException("Missing registry: " + key);
		return (Registry<T>) r;
	}
}
