// Stand-in for Fabric API's ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.*;
import net.minecraft.server.network.*;

public final class ServerPlayConnectionEvents {
	public static final Event<Disconnect> DISCONNECT = new Event<>(ls -> (h, s) -> ls.forEach(l -> l.onPlayDisconnect(h, s)));
	public interface Disconnect { void onPlayDisconnect(ServerGamePacketListenerImpl handler, MinecraftServer server); }
}
