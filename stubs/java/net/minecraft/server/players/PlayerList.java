// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import com.mojang.authlib.*;
import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.network.*;
import net.minecraft.util.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.storage.*;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	/**
	 * Saved player data lives only in memory here; Minecraft writes it to files in the world's
	 * player data folder.
	 */
	private final Map<UUID, Map<String, Object>> saved = new HashMap<>();
	private final Set<UUID> ops = new HashSet<>();

	public PlayerList(MinecraftServer server) { this.server = server; }

	public List<ServerPlayer> getPlayers() { return players; }
	public void op(GameProfile profile) { ops.add(profile.id()); }
	public boolean isOp(GameProfile profile) { return ops.contains(profile.id()); }

	public void placeNewPlayer(Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
		player.connection = new ServerGamePacketListenerImpl(server, connection, player);
		Map<String, Object> tag = saved.get(player.getUUID());
		ServerLevel level = server.overworld();
		if (tag != null) {
			ValueInput in = TagValueInput.create(ProblemReporter.DISCARDING, server.registryAccess(), tag);
			level = Objects.requireNonNullElse(server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(in.getStringOr("Dimension", "overworld")))), level);
			player.setLevel(level);
			player.load(in);
		} else spawn(player, level);
		level.addFreshEntity(player);
		players.add(player);
	}

	/**
	 * Spawns at block 0, 0 on top of the ground; Minecraft uses the level's spawn point.
	 */
	private static void spawn(ServerPlayer player, ServerLevel level) {
		player.setLevel(level);
		player.setPos(.5, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), .5);
	}

	public void remove(ServerPlayer player) {
		TagValueOutput out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, server.registryAccess());
		player.saveWithoutId(out);
		saved.put(player.getUUID(), out.buildResult());
		players.remove(player);
		player.level().removeEntity(player);
	}

	public ServerPlayer respawn(ServerPlayer old) {
		ServerPlayer player = new ServerPlayer(server, server.overworld(), old.getGameProfile(), ClientInformation.createDefault());
		player.connection = old.connection;
		old.connection.player = player;
		ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, player, false);
		old.level().removeEntity(old);
		spawn(player, server.overworld());
		server.overworld().addFreshEntity(player);
		players.set(players.indexOf(old), player);
		return player;
	}
}
