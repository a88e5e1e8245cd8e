// Stand-in for the base mod's power menu.
package dev.mirza.superpowers.client;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.world.item.*;

public final class PowerMenu {
	public static final List<Power> POWERS = new ArrayList<>();

	public static void register(Power power) { POWERS.add(power); }
	public static void legacy(KeyMapping key, int code) { key.setKey(code); }

	public record Power(String id, String name, int color, Supplier<ItemStack> icon, BooleanSupplier unlocked, BooleanSupplier active, IntSupplier cooldown, Runnable action) {}
}
