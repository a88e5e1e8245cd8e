/*
 * An item that builds an entrance for one fixed realm on the face of the block it is used on, and
 * is used up when the build succeeds.
 */
package dev.mirza.sevencore;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;

public final class PortalKey extends Item {
    private final int realm;

    public PortalKey(int realm) {
        super(SevenCore.properties(SevenCore.TYPES[realm] + "_portal_key").stacksTo(16).rarity(Rarity.RARE));
        this.realm = realm;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The client reports success without building so its hand animation plays; only the server
        // places blocks.
        if (context.getLevel().isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        if (context.getPlayer() instanceof ServerPlayer player) {
            // The frame's base is the block next to the clicked face, so the portal never replaces
            // the clicked block.
            BlockPos origin = context.getClickedPos().relative(context.getClickedFace());
            if (!Realms.buildEntrance(player, origin, realm)) {
                return InteractionResult.FAIL;
            }
            // A key is used up only after a successful build, and never in creative mode.
            if (!player.isCreative()) {
                context.getItemInHand().shrink(1);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.FAIL;
    }
}
