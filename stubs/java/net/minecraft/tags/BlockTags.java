// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class BlockTags {
	public static final Map<Identifier, Set<Identifier>> TAGS = new HashMap<>();
	public static final TagKey<Block> MINEABLE_WITH_PICKAXE = new TagKey<>(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/pickaxe"));
	public static final TagKey<Block> NEEDS_DIAMOND_TOOL = new TagKey<>(Registries.BLOCK, Identifier.withDefaultNamespace("needs_diamond_tool"));
}
