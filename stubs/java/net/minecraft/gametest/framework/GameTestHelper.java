// Stand-in for Minecraft's GameTestHelper.
package net.minecraft.gametest.framework;

import net.minecraft.core.*;
import net.minecraft.server.level.*;

public class GameTestHelper {
	private final ServerLevel level;
	private final BlockPos origin;
	boolean succeeded;

	public GameTestHelper(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin; }

	public ServerLevel getLevel() { return level; }
	/**
	 * Only adds the origin; Minecraft's version also applies the test structure's rotation.
	 */
	public BlockPos absolutePos(BlockPos relative) { return origin.offset(relative.getX(), relative.getY(), relative.getZ()); }
	public void assertTrue(boolean condition, String message) { if (!condition) throw new AssertionError(message); }
	public void assertFalse(boolean condition, String message) { assertTrue(!condition, message); }
	public void succeed() { succeeded = true; }
}
