// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.client.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.network.*;

public class ClientPacketListener {
	public final ServerGamePacketListenerImpl server;

	public ClientPacketListener(ServerGamePacketListenerImpl server) { this.server = server; server.connection.listener = this; }

	public void handleSystemChat(ClientboundSystemChatPacket p) { Minecraft.getInstance().gui.addMessage(p.content(), p.overlay()); }
	/**
	 * Minecraft's handler moves any entity by id; this one only sets the local player's motion.
	 */
	public void handleSetEntityMotion(ClientboundSetEntityMotionPacket p) { if (p.id() == server.player.getId() && Minecraft.getInstance().player != null) Minecraft.getInstance().player.setDeltaMovement(p.motion()); }
}
