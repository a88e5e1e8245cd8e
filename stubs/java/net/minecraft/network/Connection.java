// Stand-in for Minecraft's Connection.
package net.minecraft.network;

import io.netty.channel.*;
import net.minecraft.network.protocol.*;

public class Connection extends ChannelInboundHandlerAdapter {
	public final PacketFlow flow;
	public Object listener;

	public Connection(PacketFlow flow) { this.flow = flow; }

	@SuppressWarnings("unchecked")
	public <T> void send(Packet<T> packet) { if (listener != null) packet.handle((T) listener); }
}
