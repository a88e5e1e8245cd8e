// Stand-in for the base mod's PowerManager.
package dev.mirza.superpowers;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public final class PowerManager {
	public static final Map<UUID, Entity> HELD = new HashMap<>();

	public static boolean isHeld(Entity entity) { return HELD.containsValue(entity); }
	public static void awaken(ServerPlayer player) { ((PlayerPower) player).powers$awaken(); }
	public static void cleanup(ServerPlayer player) { HELD.remove(player.getUUID()); }
}
