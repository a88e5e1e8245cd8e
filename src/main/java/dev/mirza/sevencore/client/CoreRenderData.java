package dev.mirza.sevencore.client;

import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;

/** Render-state key carrying the player's core flags. */
public final class CoreRenderData {
	private CoreRenderData() {}
	/**
	 * Key under which the renderer passes flags to the model's setupAnim.
	 */
	public static final RenderStateDataKey<Integer> FLAGS = RenderStateDataKey.create(() -> "10superpowers:core_flags");
}
