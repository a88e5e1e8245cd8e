// Stand-in for Minecraft's CustomPacketPayload.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.network.codec.*;
import net.minecraft.resources.*;

public interface CustomPacketPayload {
	Type<? extends CustomPacketPayload> type();

	record Type<T extends CustomPacketPayload>(Identifier id) {}

	static <B, T extends CustomPacketPayload> StreamCodec<B, T> codec(StreamCodec.Encoder<B, T> encoder, StreamCodec.Decoder<B, T> decoder) {
		return new StreamCodec<>() {
			@Override public T decode(B buf) { return decoder.decode(buf); }
			@Override public void encode(B buf, T value) { encoder.encode(value, buf); }
		};
	}
}
