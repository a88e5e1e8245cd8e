/*
 * Defines and registers two custom payloads. Input goes from client to server carrying an ability
 * slot and direction. Sync goes from server to client carrying the locked entity id, or -1, and
 * seven remaining cooldowns. register must run before either payload is sent.
 */
package dev.mirza.sevencore;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class CorePackets {
    public static void register() {
        PayloadTypeRegistry.serverboundPlay().register(Input.TYPE, Input.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(Sync.TYPE, Sync.CODEC);
    }

    /**
     * Each field is written as a single byte. action is read back unsigned (0..255) and direction
     * signed (-128..127), so action's range checks decide what is accepted.
     */
    public record Input(int action, int direction) implements CustomPacketPayload {
        public static final Type<Input> TYPE = new Type<>(SevenCore.id("input"));
        public static final StreamCodec<FriendlyByteBuf, Input> CODEC = CustomPacketPayload.codec(
                (in, b) -> {
                    b.writeByte(in.action);
                    b.writeByte(in.direction);
                }, b -> new Input(b.readUnsignedByte(), b.readByte()));

        @Override
        public Type<Input> type() {
            return TYPE;
        }
    }

    public record Sync(int target, int[] cooldowns) implements CustomPacketPayload {
        public static final Type<Sync> TYPE = new Type<>(SevenCore.id("sync"));
        public static final StreamCodec<FriendlyByteBuf, Sync> CODEC = CustomPacketPayload.codec(
                Sync::write, Sync::read);

        /**
         * target uses a fixed int because -1 is common, and a negative varint takes five bytes.
         * Cooldowns are small non-negative tick counts, one byte each below 128. Exactly seven
         * entries are written.
         */
        private void write(FriendlyByteBuf b) {
            b.writeInt(target);
            for (int i = 0; i < 7; i++)
                b.writeVarInt(cooldowns[i]);
        }

        /**
         * Always produces a seven-entry array, matching what write sends.
         */
        private static Sync read(FriendlyByteBuf b) {
            int id = b.readInt();
            int[] cd = new int[7];
            for (int i = 0; i < 7; i++)
                cd[i] = b.readVarInt();
            return new Sync(id, cd);
        }

        @Override
        public Type<Sync> type() {
            return TYPE;
        }
    }
}
