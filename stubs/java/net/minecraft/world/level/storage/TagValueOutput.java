// Stand-in for Minecraft's TagValueOutput.
package net.minecraft.world.level.storage;

import net.minecraft.core.*;
import java.util.*;
import net.minecraft.util.*;

public record TagValueOutput(Map<String, Object> tag) implements ValueOutput {
	/**
	 * Reporter and registries are ignored here, unlike Minecraft.
	 */
	public static TagValueOutput createWithContext(ProblemReporter reporter, RegistryAccess registries) { return new TagValueOutput(new LinkedHashMap<>()); }
	public Map<String, Object> buildResult() { return tag; }
	@Override public void put(String key, Object value) { tag.put(key, value); }
}
