// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.block.*;

public final class BuiltInRegistries {
	public static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();
	/**
	 * These start empty, without Minecraft's vanilla entries; everything in them comes from
	 * register calls.
	 */
	public static final Registry<Block> BLOCK = add(new Registry<>(Registries.BLOCK));
	public static final Registry<Item> ITEM = add(new Registry<>(Registries.ITEM));
	public static final Registry<MobEffect> MOB_EFFECT = add(new Registry<>(Registries.MOB_EFFECT));
	public static final Registry<Potion> POTION = add(new Registry<>(Registries.POTION));
	public static final Registry<SoundEvent> SOUND_EVENT = add(new Registry<>(Registries.SOUND_EVENT));
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new Registry<>(Registries.CREATIVE_MODE_TAB));

	private static <T> Registry<T> add(Registry<T> r) { REGISTRIES.put(r.key(), r); return r; }
}
