/*
 * Boots the game with its console output discarded and runs the game tests on its server through
 * GameTestRunner.runAll. It expects exactly five results, each ending in ": passed", then quits; a
 * failing count prints the whole result list.
 */
package dev.mirza.sevencore;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.gametest.framework.GameTestRunner;

import org.junit.jupiter.api.Test;

class GameTestsTest {
    @Test
    void coreTestsPassInTheGameTestRunner() {
        Main game = new Main(new PrintStream(new ByteArrayOutputStream()));
        List<String> results = GameTestRunner.runAll(game.server);
        assertEquals(5, results.size(), results::toString);
        results.forEach(r -> assertEquals(true, r.endsWith(": passed"), r));
        game.exec("quit");
    }
}
