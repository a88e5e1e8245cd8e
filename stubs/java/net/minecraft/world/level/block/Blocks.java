// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
	public static final Block AIR = register("air", Properties.of().air());
	public static final Block STONE = register("stone", Properties.of().strength(1.5F, 6));
	public static final Block DEEPSLATE = register("deepslate", Properties.of().strength(3, 6));
	public static final Block BEDROCK = register("bedrock", Properties.of().strength(-1, 3_600_000));
	public static final Block DIRT = register("dirt", Properties.of().strength(.5F, .5F));
	public static final Block GRASS_BLOCK = register("grass_block", Properties.of().strength(.6F, .6F));
	public static final Block OBSIDIAN = register("obsidian", Properties.of().strength(50, 1200));
	public static final Block NETHER_PORTAL = register("nether_portal", Properties.of().strength(-1, 0).noCollision().lightLevel(s -> 11));

	private static Block register(String name, Properties p) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.BLOCK, id, new Block(p.setId(ResourceKey.create(Registries.BLOCK, id))));
	}
}
