// Stand-in for Minecraft's TagValueInput.
package net.minecraft.world.level.storage;

import net.minecraft.core.*;
import java.util.*;
import net.minecraft.util.*;

public record TagValueInput(Map<String, Object> tag) implements ValueInput {
	/**
	 * Reporter and registries are ignored here, unlike Minecraft.
	 */
	public static ValueInput create(ProblemReporter reporter, RegistryAccess registries, Map<String, Object> tag) { return new TagValueInput(tag); }
	@Override public Object get(String key) { return tag.get(key); }
}
