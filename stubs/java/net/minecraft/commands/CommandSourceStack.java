// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher.SyntaxException;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.server.permissions.*;

public record CommandSourceStack(ServerPlayer player, Permissions.Set permissions) {
	public ServerPlayer getPlayerOrException() throws SyntaxException {
		if (player == null) throw new SyntaxException("A player is required to run this command here");
		return player;
	}

	/**
	 * Ignores broadcastToAdmins; Minecraft would also relay the message to operators.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { if (player != null) player.sendSystemMessage(message.get(), false); }
}
