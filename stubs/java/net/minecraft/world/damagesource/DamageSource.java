// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(DamageType type, Entity getEntity) {
    public boolean is(TagKey<DamageType> tag) { return type.tags().contains(tag); }
}
