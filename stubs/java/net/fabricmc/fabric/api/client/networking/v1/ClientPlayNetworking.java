// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.client.*;
import net.minecraft.network.protocol.common.custom.*;

public final class ClientPlayNetworking {
	public static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) { return RECEIVERS.putIfAbsent(type, handler) == null; }
	public static boolean canSend(CustomPacketPayload.Type<?> type) { return Minecraft.getInstance().getConnection() != null && ServerPlayNetworking.RECEIVERS.containsKey(type); }
	/**
	 * Runs the server handler synchronously inside this call and drops the payload if canSend
	 * fails, instead of writing a packet to the connection as Fabric does.
	 */
	public static void send(CustomPacketPayload payload) { if (canSend(payload.type())) ServerPlayNetworking.receive(Minecraft.getInstance().getConnection().server.player, payload); }

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void receive(T payload) {
		PlayPayloadHandler<T> h = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
		if (h != null) h.receive(payload, Minecraft::getInstance);
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }
	public interface Context { Minecraft client(); }
}
