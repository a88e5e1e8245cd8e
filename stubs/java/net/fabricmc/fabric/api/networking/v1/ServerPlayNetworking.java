// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;

public final class ServerPlayNetworking {
	public static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) { return RECEIVERS.putIfAbsent(type, handler) == null; }
	public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) { return player.connection != null && player.connection.connection.listener instanceof ClientPacketListener && ClientPlayNetworking.RECEIVERS.containsKey(type); }

	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		// Calls the client handler synchronously after an encode and decode round trip, and drops
		// the payload when canSend fails; Fabric sends a packet instead.
		if (canSend(player, payload.type())) ClientPlayNetworking.receive(PayloadTypeRegistry.transfer(PayloadTypeRegistry.clientboundPlay(), payload));
	}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void receive(ServerPlayer player, T payload) {
		PlayPayloadHandler<T> h = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
		if (h != null) h.receive(PayloadTypeRegistry.transfer(PayloadTypeRegistry.serverboundPlay(), payload), () -> player);
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }
	public interface Context { ServerPlayer player(); }
}
