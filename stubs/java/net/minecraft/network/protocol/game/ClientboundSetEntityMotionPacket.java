// Stand-in for Minecraft's ClientboundSetEntityMotionPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.*;
import net.minecraft.network.protocol.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public record ClientboundSetEntityMotionPacket(int id, Vec3 motion) implements Packet<ClientPacketListener> {
	public ClientboundSetEntityMotionPacket(Entity entity) { this(entity.getId(), entity.getDeltaMovement()); }
	@Override public void handle(ClientPacketListener listener) { listener.handleSetEntityMotion(this); }
}
