// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public class Player extends Avatar {
    private final GameProfile profile;
    protected final Inventory inventory = new Inventory();
    protected final FoodData foodData = new FoodData();
    protected GameType gameMode = GameType.SURVIVAL;
    private boolean invulnerable;

    public Player(Level level, GameProfile profile) { super(level); this.profile = profile; uuid = profile.id(); }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void addAdditionalSaveData(ValueOutput out) { out.putInt("Food", foodData.getFoodLevel()); inventory.save(out); }
    @Override protected void readAdditionalSaveData(ValueInput in) { foodData.setFoodLevel(in.getIntOr("Food", 20)); inventory.load(in); }

    public GameProfile getGameProfile() { return profile; }
    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }
    public GameType gameMode() { return gameMode; }
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
    public boolean canHarmPlayer(Player other) { return true; }
    public void causeFoodExhaustion(float amount) { foodData.addExhaustion(amount); }
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }
    public void setPermanentlyInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    @Override public ItemStack getMainHandItem() { return inventory.getSelectedItem(); }
    @Override public boolean isInvulnerableTo(DamageSource source) { return (invulnerable || isCreative() || isSpectator()) && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY); }

    public void attack(Entity target) {
        if (target instanceof LivingEntity e && level instanceof ServerLevel l) e.hurtServer(l, damageSources().playerAttack(this), 1);
    }
}
