// Stand-in for the base mod's per-player data, added to every player by its mixin.
package dev.mirza.superpowers;

public interface PlayerPower {
	boolean powers$isAwakened();

	void powers$awaken();
}
