// Stand-in for Minecraft's Identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
	public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }

	public static Identifier parse(String text) {
		Identifier id = tryParse(text);
		if (id == null) throw new IllegalArgumentException("Bad identifier: " + text);
		return id;
	}

	public static Identifier tryParse(String text) {
		int colon = text.indexOf(':');
		// A leading colon gives null here; Minecraft reads the empty namespace as minecraft.
		String namespace = colon < 0 ? "minecraft" : text.substring(0, colon), path = text.substring(colon + 1);
		return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]*") ? new Identifier(namespace, path) : null;
	}

	@Override public String toString() { return namespace + ":" + path; }
}
