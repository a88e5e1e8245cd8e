// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.*;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory() { java.util.Arrays.fill(items, ItemStack.EMPTY); }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public ItemStack getSelectedItem() { return items[selected]; }

    public int countItem(Item item) {
        int n = 0;
        for (ItemStack s : items) if (s.getItem() == item) n += s.getCount();
        return n;
    }

    public boolean add(ItemStack stack) {
        for (ItemStack s : items)
            if (!stack.isEmpty() && s.isSameItemSameComponents(stack) && s.getCount() < s.getMaxStackSize()) {
                int move = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(move); stack.shrink(move);
            }
        for (int i = 0; i < items.length && !stack.isEmpty(); i++) if (items[i].isEmpty()) { items[i] = stack.copy(); stack.setCount(0); }
        return stack.isEmpty();
    }

    void save(ValueOutput out) {
        for (int i = 0; i < items.length; i++) if (!items[i].isEmpty()) out.putString("Slot" + i, items[i].save());
    }

    void load(ValueInput in) {
        for (int i = 0; i < items.length; i++) items[i] = ItemStack.parse(in.getStringOr("Slot" + i, ""));
    }
}
