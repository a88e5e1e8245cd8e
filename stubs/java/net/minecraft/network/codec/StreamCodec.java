// Stand-in for Minecraft's StreamCodec: writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
	V decode(B buf);
	void encode(B buf, V value);

	interface Encoder<B, T> { void encode(T value, B buf); }
	interface Decoder<B, T> { T decode(B buf); }
}
