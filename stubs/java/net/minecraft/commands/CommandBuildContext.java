// Stand-in for Minecraft's CommandBuildContext (no registry-backed arguments exist here).
package net.minecraft.commands;

public interface CommandBuildContext {}
