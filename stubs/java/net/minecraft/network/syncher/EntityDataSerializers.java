// Stand-in for Minecraft's EntityDataSerializers: the kinds of synced entity data.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
	public interface Serializer<T> {}
	public static final Serializer<Integer> INT = new Serializer<>() {};
}
