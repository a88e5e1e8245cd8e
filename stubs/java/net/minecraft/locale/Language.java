// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import net.fabricmc.loader.*;

public final class Language {
	private static final class Table {
		static final Map<String, String> MAP = new HashMap<>();
		static {
			for (var url : Loader.find("assets/", "/lang/en_us.json").values())
				try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> MAP.put(e.getKey(), e.getValue().getAsString()));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
		}
	}

	public static String get(String key) { return Table.MAP.getOrDefault(key, key); }
}
