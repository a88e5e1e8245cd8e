// Stand-in for Minecraft's game-test runner.
package net.minecraft.gametest.framework;

import java.lang.reflect.*;
import java.util.*;
import net.fabricmc.fabric.api.gametest.v1.*;
import net.fabricmc.loader.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.levelgen.*;

public final class GameTestRunner {
	public static List<String> runAll(MinecraftServer server) {
		List<String> results = new ArrayList<>();
		ServerLevel level = server.overworld();
		int area = 0;
		for (Object tests : Loader.entrypoints("fabric-gametest", Object.class))
			for (Method m : tests.getClass().getMethods()) {
				GameTest spec = m.getAnnotation(GameTest.class);
				if (spec == null) continue;
				// Each test gets its own spot, 64 blocks further along x at z 1000 on the surface,
				// and unlike Minecraft's runner no test structure is placed there.
				int x = 1000 + 64 * area++;
				GameTestHelper helper = new GameTestHelper(level, new BlockPos(x, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, 1000), 1000));
				String name = tests.getClass().getSimpleName() + "." + m.getName();
				try {
					m.invoke(tests, helper);
					for (int t = 0; !helper.succeeded && t < spec.maxTicks(); t++) server.tickServer();
					results.add(name + (helper.succeeded ? ": passed" : ": failed: not done in " + spec.maxTicks() + " ticks"));
				} catch (ReflectiveOperationException e) {
					results.add(name + ": failed: " + (e.getCause() != null ? e.getCause() : e));
				}
			}
		return results;
	}
}
