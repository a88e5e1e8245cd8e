// Stand-in for Minecraft's Commands: builds command literals.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher.Literal;

public class Commands {
	public enum CommandSelection { ALL, DEDICATED, INTEGRATED }
	public interface CommandBuildContext {}
	public static Literal<CommandSourceStack> literal(String name) { return Literal.literal(name); }
}
