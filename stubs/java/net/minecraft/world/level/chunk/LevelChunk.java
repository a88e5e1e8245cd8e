// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

public record LevelChunk(int x, int z) {}
