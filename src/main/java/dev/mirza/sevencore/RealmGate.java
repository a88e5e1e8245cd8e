/*
 * The interior block of a realm portal, which sends any server player who touches it to its realm
 * via `Realms.travel`. It cannot be mined, has no collision and removes itself when a neighbour on
 * the X or Y axis is neither a gate nor the portal frame. One broken frame block therefore empties
 * the whole portal, one gate after another.
 */
package dev.mirza.sevencore;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class RealmGate extends Block {
    public final int realm;

    public RealmGate(int realm) {
        // Strength -1 makes the block unbreakable by mining. `noCollision` lets players walk into
        // it, which is what makes `entityInside` run.
        super(SevenCore.blockProperties(SevenCore.TYPES[realm] + "_gate", Blocks.NETHER_PORTAL).strength(-1, 3_600_000).lightLevel(s -> 13).noCollision().noOcclusion());
        this.realm = realm;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        // A slab 4/16 thick centred on Z, matching the frames that `Realms.frame` builds in the
        // X-Y plane.
        return Block.box(0, 0, 6, 16, 16, 10);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier applier, boolean moving) {
        if (!level.isClientSide() && entity instanceof ServerPlayer player) {
            // This runs on each tick a player stays inside. The cooldown in `travel` stops a
            // repeat trip until the player leaves.
            Realms.travel(player, realm);
        }
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        for (int i = 0; i < 3; i++) {
            // Particles spread at random over the block's X and Y but stay on the Z centre plane,
            // where the thin gate slab sits.
            level.addParticle(CoreManager.dust(SevenCore.COLORS[realm]), pos.getX() + random.nextDouble(), pos.getY() + random.nextDouble(), pos.getZ() + .5,
                    (random.nextDouble() - .5) * .03, .015, (random.nextDouble() - .5) * .03);
        }
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighbor,
                                     BlockState neighborState, RandomSource random) {
        // Z neighbours are ignored because the portal is one block thick along Z and has air in
        // front of and behind it. Above, below and to the sides, anything other than another gate
        // or frame block makes this gate air.
        return direction.getAxis() != Direction.Axis.Z && !neighborState.is(this) && !neighborState.is(SevenCore.FRAME) ? Blocks.AIR.defaultBlockState() : state;
    }
}
