// Stand-in for Minecraft's ClientboundSystemChatPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.*;

public record ClientboundSystemChatPacket(Component content, boolean overlay) implements Packet<ClientPacketListener> {
	@Override public void handle(ClientPacketListener listener) { listener.handleSystemChat(this); }
}
