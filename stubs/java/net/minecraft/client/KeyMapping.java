// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import java.util.*;
import net.minecraft.resources.*;

public class KeyMapping {
	public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
	private final String name;
	private final Category category;
	private int key, clicks;
	private boolean down;

	/**
	 * Unlike Minecraft's constructor, which adds the mapping to ALL under its name, this one
	 * leaves ALL untouched.
	 */
	public KeyMapping(String name, InputConstants.Type type, int key, Category category) { this.name = name; this.key = key; this.category = category; }

	public String getName() { return name; }
	public int getKey() { return key; }
	public void setKey(int key) { this.key = key; }
	public boolean isDown() { return down; }
	public void setDown(boolean down) { this.down = down; }
	public void click() { clicks++; }
	public boolean consumeClick() { if (clicks == 0) return false; clicks--; return true; }

	public record Category(Identifier id) {
		public static final Category MOVEMENT = new Category(Identifier.withDefaultNamespace("movement"));
		public static Category register(Identifier id) { return new Category(id); }
	}
}
