// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.*;
import java.util.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;

public final class PayloadTypeRegistry<B extends FriendlyByteBuf> {
	private static final PayloadTypeRegistry<FriendlyByteBuf> SERVERBOUND = new PayloadTypeRegistry<>(), CLIENTBOUND = new PayloadTypeRegistry<>();
	private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super B, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry<FriendlyByteBuf> serverboundPlay() { return SERVERBOUND; }
	public static PayloadTypeRegistry<FriendlyByteBuf> clientboundPlay() { return CLIENTBOUND; }
	/**
	 * Registering a type twice silently replaces its codec here; Fabric throws instead.
	 */
	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) { codecs.put(type, codec); }

	@SuppressWarnings("unchecked")
	static <T extends CustomPacketPayload> T transfer(PayloadTypeRegistry<FriendlyByteBuf> registry, T payload) {
		StreamCodec<FriendlyByteBuf, T> codec = (StreamCodec<FriendlyByteBuf, T>) registry.codecs.get(payload.type());
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		codec.encode(buf, payload);
		return codec.decode(buf);
	}
}
