// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class ServerGamePacketListenerImpl {
	public final MinecraftServer server;
	public final Connection connection;
	public ServerPlayer player;

	public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) { this.server = server; this.connection = connection; this.player = player; }

	public void send(Packet<?> packet) { connection.send(packet); }
	/**
	 * Moves the player at once; Minecraft also sends the client a teleport packet to confirm.
	 */
	public void teleport(double x, double y, double z, float yRot, float xRot) { player.setPos(x, y, z); player.setYRot(yRot); player.setXRot(xRot); }

	public void disconnect() {
		ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, server);
		server.getPlayerList().remove(player);
		connection.listener = null;
	}
}
