// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour implements ItemLike {
	public static final int UPDATE_CLIENTS = 2, UPDATE_ALL = 3, UPDATE_KNOWN_SHAPE = 16;
	private final BlockState defaultState = new BlockState(this);

	public Block(Properties properties) { super(properties); }

	public BlockState defaultBlockState() { return defaultState; }
	public String getDescriptionId() { return "block." + properties.id.identifier().namespace() + "." + properties.id.identifier().path(); }
	/**
	 * A block with no BlockItem gives null here, where the game gives the air item.
	 */
	@Override public Item asItem() { return Item.BY_BLOCK.get(this); }
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {}
	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)); }
}
