// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class ClientLevel extends Level {
	public final ServerLevel server;

	public ClientLevel(ServerLevel server) { super(server.dimension()); this.server = server; }

	@Override public boolean isClientSide() { return true; }
	/**
	 * Entities and block states come straight from the server level, not from a packet-synced
	 * copy.
	 */
	@Override public List<Entity> entities() { return server.entities(); }
	@Override public BlockState getBlockState(BlockPos pos) { return server.getBlockState(pos); }
}
