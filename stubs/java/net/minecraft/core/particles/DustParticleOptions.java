// Stand-in for Minecraft's DustParticleOptions.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {}
