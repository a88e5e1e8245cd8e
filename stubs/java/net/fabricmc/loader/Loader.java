// Stand-in for Fabric Loader.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import java.lang.instrument.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class Loader {
	private static final Map<JsonObject, URI> ROOTS = new LinkedHashMap<>();

	public static void premain(String args, Instrumentation inst) {
		MixinBootstrap.init();
		for (JsonObject m : mods()) if (m.has("mixins")) for (JsonElement c : m.getAsJsonArray("mixins")) Mixins.addConfiguration(c.getAsString());
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Service.phase.accept(MixinEnvironment.Phase.INIT);
		Service.phase.accept(MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer mixer = ((Service) MixinService.getService()).transformer();
		// Applies Mixin through a Java agent transformer, and only to classes under net/minecraft/
		// and dev/mirza/; Fabric Loader transforms classes in its own Knot class loader instead.
		inst.addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader l, String name, Class<?> c, ProtectionDomain d, byte[] bytes) {
				if (name == null || !name.startsWith("net/minecraft/") && !name.startsWith("dev/mirza/")) return null;
				try { return mixer.transformClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), bytes); } catch (Throwable e) {
					PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
					err.println("Mixin failed on " + name + ":");
					e.printStackTrace(err);
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}

	public static synchronized List<JsonObject> mods() {
		if (ROOTS.isEmpty()) try {
			for (URL u : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) try (var r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) {
				String s = u.toString();
				ROOTS.put(JsonParser.parseReader(r).getAsJsonObject(), URI.create(s.substring(0, s.length() - "fabric.mod.json".length())));
			}
		} catch (IOException e) { throw new UncheckedIOException(e); }
		return new ArrayList<>(ROOTS.keySet());
	}

	public static <T> List<T> entrypoints(String key, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (JsonObject m : mods()) {
			JsonObject e = m.getAsJsonObject("entrypoints");
			// Each entry must be a plain class name with a public no-argument constructor; Fabric
			// also accepts adapter objects and method or field references.
			if (e != null && e.has(key)) for (JsonElement c : e.getAsJsonArray(key)) try {
				out.add(type.cast(Class.forName(c.getAsString()).getConstructor().newInstance()));
			} catch (ReflectiveOperationException x) { throw new RuntimeException(x); }
		}
		return out;
	}

	public static Map<String, URL> find(String prefix, String suffix) {
		Map<String, URL> out = new TreeMap<>();
		mods();
		for (URI u : ROOTS.values()) try {
			Path root = Path.of(u);
			try (var s = Files.walk(root)) {
				for (Path p : (Iterable<Path>) s::iterator) {
					String k = root.relativize(p).toString();
					if (k.startsWith(prefix) && k.endsWith(suffix) && Files.isRegularFile(p)) out.put(k, p.toUri().toURL());
				}
			}
		} catch (Exception e) { throw new RuntimeException(e); }
		return out;
	}
}
