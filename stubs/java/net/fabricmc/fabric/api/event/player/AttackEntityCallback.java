// Stand-in for Fabric API's AttackEntityCallback.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public interface AttackEntityCallback {
	Event<AttackEntityCallback> EVENT = new Event<>(ls -> (p, w, h, e, hit) -> {
		for (AttackEntityCallback l : ls) {
			InteractionResult r = l.interact(p, w, h, e, hit);
			if (r != InteractionResult.PASS) return r;
		}
		return InteractionResult.PASS;
	});
	InteractionResult interact(Player player, Level level, InteractionHand hand, Entity entity, EntityHitResult hitResult);
}
