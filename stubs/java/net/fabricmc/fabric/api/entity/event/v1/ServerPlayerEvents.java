// Stand-in for Fabric API's ServerPlayerEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.level.*;

public final class ServerPlayerEvents {
	public static final Event<CopyFrom> COPY_FROM = new Event<>(ls -> (o, n, a) -> ls.forEach(l -> l.copyFromPlayer(o, n, a)));
	public interface CopyFrom { void copyFromPlayer(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive); }
}
