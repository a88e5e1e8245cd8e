// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

public interface ValueInput {
	Object get(String key);
	/**
	 * Only the exact boxed type counts, so other number types give the fallback.
	 */
	default int getIntOr(String key, int fallback) { return get(key) instanceof Integer v ? v : fallback; }
	default String getStringOr(String key, String fallback) { return get(key) instanceof String v ? v : fallback; }
	default double getDoubleOr(String key, double fallback) { return get(key) instanceof Double v ? v : fallback; }
	default float getFloatOr(String key, float fallback) { return get(key) instanceof Float v ? v : fallback; }
}
