// Stand-in for Minecraft's StreamDecoder.
package net.minecraft.network.codec;

public interface StreamDecoder<B, T> {
    T decode(B buf);
}
