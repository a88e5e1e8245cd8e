// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.*;

public final class Items {
	public static final Item DIAMOND = register("diamond", Item::new);
	public static final Item POTION = register("potion", p -> new Item(p.stacksTo(1)) {
		@Override public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
			stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).potion()
					.ifPresent(h -> h.value().getEffects().forEach(e -> entity.addEffect(new MobEffectInstance(e.getEffect(), e.getDuration(), e.getAmplifier()))));
			// Only applies effects and shrinks the stack; the game also hands the drinker an empty
			// glass bottle.
			if (!(entity instanceof Player player && player.isCreative())) stack.shrink(1);
			return stack;
		}
	});

	private static Item register(String name, Function<Item.Properties, Item> factory) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.ITEM, id, factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
	}
}
