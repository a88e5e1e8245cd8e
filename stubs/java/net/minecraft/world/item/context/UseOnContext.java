// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public record UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
    public Level getLevel() { return player.level(); }
    public Player getPlayer() { return player; }
    public BlockPos getClickedPos() { return hit.blockPos(); }
    public Direction getClickedFace() { return hit.direction(); }
    public ItemStack getItemInHand() { return player.getMainHandItem(); }
}
