// Stand-in for Minecraft's DataComponents: the item data components the mods use.
package net.minecraft.core.component;

import net.minecraft.world.item.alchemy.*;

public final class DataComponents {
	public static final class Type<T> {}
	public static final Type<PotionContents> POTION_CONTENTS = new Type<>();
}
