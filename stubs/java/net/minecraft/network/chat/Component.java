// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.locale.*;

public final class Component {
	private final String text;
	private final Object[] args;

	private Component(String text, Object[] args) { this.text = text; this.args = args; }
	public static Component literal(String text) { return new Component(text, null); }
	public static Component translatable(String key, Object... args) { return new Component(key, args); }

	public String getString() {
		if (args == null) return text;
		Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
		String format = Language.get(text);
		try {
			// Uses Java's String.format, so specifiers Minecraft rejects, such as %d, still format
			// here.
			return String.format(format, shown);
		} catch (IllegalFormatException e) {
			return format;
		}
	}

	@Override public String toString() { return getString(); }
}
