// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher.SyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

public record CommandSourceStack(ServerPlayer player, Permissions.Set permissions) {
    public ServerPlayer getPlayerOrException() throws SyntaxException {
        if (player == null) throw new SyntaxException("A player is required to run this command here");
        return player;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { if (player != null) player.sendSystemMessage(message.get(), false); }
}
