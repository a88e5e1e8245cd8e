// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();

	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }

	public Item getItem() { return item; }
	public int getCount() { return count; }
	public void setCount(int count) { if (this != EMPTY) this.count = count; }
	public void grow(int n) { setCount(count + n); }
	public void shrink(int n) { setCount(count - n); }
	public boolean isEmpty() { return item == null || count <= 0; }
	public int getMaxStackSize() { return item == null ? 64 : item.getDefaultMaxStackSize(); }
	@SuppressWarnings("unchecked") public <T> T getOrDefault(DataComponents.Type<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
	public <T> void set(DataComponents.Type<T> type, T value) { components.put(type, value); }
	public boolean isSameItemSameComponents(ItemStack o) { return item == o.item && components.equals(o.components); }
	public ItemStack copy() { ItemStack s = new ItemStack(item, count); s.components.putAll(components); return s; }
	public InteractionResult useOn(UseOnContext context) { return isEmpty() ? InteractionResult.PASS : item.useOn(context); }
	public ItemStack finishUsingItem(Level level, LivingEntity entity) { return isEmpty() ? this : item.finishUsingItem(this, level, entity); }

	public Component getHoverName() {
		PotionContents p = getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
		return Component.translatable(p.potion().isPresent() ? "item.minecraft.potion.effect." + p.potion().get().value().name() : item.getDescriptionId());
	}

	/**
	 * Writes a plain text form of item id, count and optional potion id split by spaces, in place
	 * of the game's codec-based saving.
	 */
	public String save() {
		return BuiltInRegistries.ITEM.getKey(item) + " " + count + getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).potion().map(p -> " " + BuiltInRegistries.POTION.getKey(p.value())).orElse("");
	}

	/**
	 * An empty string gives EMPTY; otherwise the second word must be a count.
	 */
	public static ItemStack parse(String s) {
		String[] w = s.split(" ");
		if (s.isEmpty()) return EMPTY;
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(w[0])), Integer.parseInt(w[1]));
		if (w.length > 2) stack.set(DataComponents.POTION_CONTENTS, new PotionContents(java.util.Optional.of(BuiltInRegistries.POTION.holder(BuiltInRegistries.POTION.getValue(Identifier.parse(w[2]))))));
		return stack;
	}

	@Override public String toString() { return isEmpty() ? "empty" : count + " " + getHoverName().getString(); }
}
