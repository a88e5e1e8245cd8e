// Stand-in for Minecraft's ValueOutput.
package net.minecraft.world.level.storage;

public interface ValueOutput {
	void put(String key, Object value);
	default void putInt(String key, int value) { put(key, value); }
	default void putString(String key, String value) { put(key, value); }
	default void putDouble(String key, double value) { put(key, value); }
	default void putFloat(String key, float value) { put(key, value); }
}
