// Stand-in for Minecraft's ScheduledTickAccess (no ticks are scheduled in the stand-in).
package net.minecraft.world.level;

public interface ScheduledTickAccess {}
