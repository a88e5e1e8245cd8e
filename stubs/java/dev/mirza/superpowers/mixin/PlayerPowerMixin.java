// Stand-in for the base mod's mixin that gives every player its PlayerPower data.
package dev.mirza.superpowers.mixin;

import dev.mirza.superpowers.*;
import net.minecraft.world.entity.player.*;
import org.spongepowered.asm.mixin.*;

@Mixin(Player.class)
public abstract class PlayerPowerMixin implements PlayerPower {
	@Unique private boolean awakened;

	@Override public boolean powers$isAwakened() { return awakened; }
	@Override public void powers$awaken() { awakened = true; }
}
