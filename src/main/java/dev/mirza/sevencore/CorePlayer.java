package dev.mirza.sevencore;

import net.minecraft.resources.Identifier;

/**
 * Per-player data that other code keeps on each player; slots index the same 0..6 abilities as
 * CoreManager.
 */
public interface CorePlayer {
    int core$unlocked();

    void core$unlock(int slot);

    int core$flags();

    void core$flags(int flags);

    ReturnPoint core$return(int slot);

    void core$return(int slot, ReturnPoint point);

    record ReturnPoint(Identifier world, double x, double y, double z) {
    }
}
