package dev.mirza.sevencore;

import net.minecraft.resources.Identifier;

/**
 * Per-player data that other code keeps on each player; unlock and flag bits index the same 0..6
 * abilities as CoreManager, return points the realms 0..9.
 */
public interface CorePlayer {
    int core$unlocked();

    void core$unlock(int mask);

    int core$flags();

    void core$flags(int flags);

    ReturnPoint core$return(int realm);

    void core$return(int realm, ReturnPoint point);

    record ReturnPoint(Identifier world, double x, double y, double z) {
    }
}
