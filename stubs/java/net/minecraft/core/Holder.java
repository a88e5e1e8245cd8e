// Stand-in for Minecraft's Holder.
package net.minecraft.core;

public interface Holder<T> {
	T value();

	record Direct<T>(T value) implements Holder<T> {}
}
