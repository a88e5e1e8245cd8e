// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, ServerPlayer twin) { super(level, twin.getGameProfile()); sync(twin); }

	/**
	 * Copies state straight from the server player instead of receiving it in packets.
	 */
	public void sync(ServerPlayer twin) {
		setPos(twin.getX(), twin.getY(), twin.getZ());
		getEntityData().copyFrom(twin.getEntityData());
		setHealth(twin.getHealth());
		gameMode = twin.gameMode();
		inventory.setItem(inventory.selected, twin.getMainHandItem());
		tickCount = twin.tickCount;
	}
}
