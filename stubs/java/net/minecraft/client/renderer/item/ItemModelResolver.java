// Stand-in for Minecraft's ItemModelResolver.
package net.minecraft.client.renderer.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;

public class ItemModelResolver {
    public void updateForLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, LivingEntity entity) { state.model = stack.isEmpty() ? null : BuiltInRegistries.ITEM.getKey(stack.getItem()); }
}
