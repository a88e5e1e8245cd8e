// Stand-in for Fabric API's CommandRegistrationCallback.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.commands.*;

public interface CommandRegistrationCallback {
	Event<CommandRegistrationCallback> EVENT = new Event<>(ls -> (d, r, e) -> ls.forEach(l -> l.register(d, r, e)));
	void register(CommandDispatcher<CommandSourceStack> dispatcher, Commands.CommandBuildContext registryAccess, Commands.CommandSelection environment);
}
