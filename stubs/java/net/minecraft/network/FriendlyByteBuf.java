// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;

public class FriendlyByteBuf {
	private final ByteBuf buf;

	public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }
	public void writeByte(int value) { buf.writeByte(value); }
	public byte readByte() { return buf.readByte(); }
	public short readUnsignedByte() { return buf.readUnsignedByte(); }
	public void writeInt(int value) { buf.writeInt(value); }
	public int readInt() { return buf.readInt(); }

	public void writeVarInt(int value) {
		for (; (value & ~0x7f) != 0; value >>>= 7) buf.writeByte(value & 0x7f | 0x80);
		buf.writeByte(value);
	}

	/**
	 * No five-byte limit here; Minecraft rejects longer varints as too big.
	 */
	public int readVarInt() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = buf.readByte();
			value |= (b & 0x7f) << shift;
			if (b >= 0) return value;
		}
	}
}
