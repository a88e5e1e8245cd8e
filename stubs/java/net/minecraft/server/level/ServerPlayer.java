// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.*;
import net.minecraft.server.network.*;
import net.minecraft.server.permissions.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public ServerGamePacketListenerImpl connection;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation info) { super(level, profile); this.server = server; }

	@Override public ServerLevel level() { return (ServerLevel) level; }
	@Override public void setPortalCooldown() { portalCooldown = 10; }
	public boolean setGameMode(GameType mode) { boolean changed = mode != gameMode; gameMode = mode; return changed; }
	public void sendSystemMessage(Component message, boolean overlay) { if (connection != null) connection.send(new ClientboundSystemChatPacket(message, overlay)); }
	public void sendOverlayMessage(Component message) { sendSystemMessage(message, true); }
	public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, new Permissions.Set(server.getPlayerList().isOp(getGameProfile()) ? 4 : 0)); }

	/**
	 * The relatives set and resetCamera flag are ignored here; Minecraft treats the listed
	 * coordinates as offsets from the current ones.
	 */
	public void teleportTo(ServerLevel to, double x, double y, double z, Set<?> relatives, float yRot, float xRot, boolean resetCamera) {
		if (to != level) { level().removeEntity(this); setLevel(to); to.addFreshEntity(this); }
		setPos(x, y, z); setYRot(yRot); setXRot(xRot);
	}
}
