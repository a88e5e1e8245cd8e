// Stand-in for Minecraft's permissions: the operator level a command source has and a permission needs.
package net.minecraft.server.permissions;

public final class Permissions {
	public record Permission(int level) {}
	public record Set(int level) { public boolean hasPermission(Permission p) { return level >= p.level(); } }
	public static final Permission COMMANDS_GAMEMASTER = new Permission(2);
}
