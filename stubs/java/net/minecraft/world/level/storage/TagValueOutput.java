// Stand-in for Minecraft's TagValueOutput.
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public record TagValueOutput(CompoundTag tag) implements ValueOutput {
    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) { return new TagValueOutput(new CompoundTag()); }
    public CompoundTag buildResult() { return tag; }
    @Override public void put(String key, Object value) { tag.put(key, value); }
}
