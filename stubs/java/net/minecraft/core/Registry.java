// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder<T>> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> ids = new HashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) { registerForHolder(registry, id, value); return value; }

	/**
	 * A repeated id replaces the earlier entry here; Minecraft's registries reject duplicates and
	 * refuse registration once frozen.
	 */
	public static <T> Holder<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
		Holder<T> holder = new Holder.Direct<>(value);
		registry.byId.put(id, holder);
		registry.ids.put(value, id);
		return holder;
	}

	public ResourceKey<? extends Registry<T>> key() { return key; }
	public T getValue(Identifier id) { return containsKey(id) ? byId.get(id).value() : null; }
	public Identifier getKey(T value) { return ids.get(value); }
	public Holder<T> holder(T value) { return byId.get(ids.get(value)); }
	public boolean containsKey(Identifier id) { return byId.containsKey(id); }
	@Override public Iterator<T> iterator() { return byId.values().stream().map(Holder::value).iterator(); }
}
