// Stand-in for Minecraft's AvatarRenderState.
package net.minecraft.client.renderer.entity.state;

import java.util.*;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class AvatarRenderState {
	public float ageInTicks;
	public ItemStack rightHandItemStack = ItemStack.EMPTY;
	public final ItemState rightHandItemState = new ItemState();
	private final Map<RenderStateDataKey<?>, Object> data = new HashMap<>();

	public static class ItemState { public Identifier model; }

	public <T> void setData(RenderStateDataKey<T> key, T value) { data.put(key, value); }
	@SuppressWarnings("unchecked") public <T> T getDataOrDefault(RenderStateDataKey<T> key, T fallback) { return (T) data.getOrDefault(key, fallback); }
}
