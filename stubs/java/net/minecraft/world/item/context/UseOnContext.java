// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public record UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
	public Level getLevel() { return player.level(); }
	public Player getPlayer() { return player; }
	public BlockPos getClickedPos() { return hit.blockPos(); }
	public Direction getClickedFace() { return hit.direction(); }
	/**
	 * Ignores hand and always gives the main-hand stack, unlike the game.
	 */
	public ItemStack getItemInHand() { return player.getMainHandItem(); }
}
