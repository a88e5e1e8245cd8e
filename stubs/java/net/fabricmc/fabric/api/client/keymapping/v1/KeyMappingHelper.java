// Stand-in for Fabric API's KeyMappingHelper.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.*;

public final class KeyMappingHelper {
	/**
	 * A repeated name silently replaces the earlier mapping here, while Fabric API throws on a
	 * duplicate.
	 */
	public static KeyMapping registerKeyMapping(KeyMapping mapping) { KeyMapping.ALL.put(mapping.getName(), mapping); return mapping; }
}
