// Stand-in for Minecraft's ItemStackRenderState.
package net.minecraft.client.renderer.item;

import net.minecraft.resources.Identifier;

public class ItemStackRenderState {
    public Identifier model;
}
