// Stand-in for Minecraft's InsideBlockEffectApplier (no effects are collected in the stand-in).
package net.minecraft.world.entity;

public interface InsideBlockEffectApplier {}
