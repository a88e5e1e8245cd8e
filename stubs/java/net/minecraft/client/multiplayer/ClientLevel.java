// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public final ServerLevel server;

    public ClientLevel(ServerLevel server) { super(server.dimension()); this.server = server; }

    @Override public boolean isClientSide() { return true; }
    @Override public List<Entity> entities() { return server.entities(); }
    @Override public BlockState getBlockState(BlockPos pos) { return server.getBlockState(pos); }
}
