// Stand-in for Minecraft's Player: game mode, food, inventory, profile and attacks.
package net.minecraft.world.entity.player;

import com.mojang.authlib.*;
import java.util.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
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

	@Override protected void addAdditionalSaveData(ValueOutput out) {
		out.putInt("Food", foodData.foodLevel);
		for (int i = 0; i < 36; i++) if (!inventory.items[i].isEmpty()) out.putString("Slot" + i, inventory.items[i].save());
	}

	@Override protected void readAdditionalSaveData(ValueInput in) {
		foodData.foodLevel = in.getIntOr("Food", 20);
		for (int i = 0; i < 36; i++) inventory.items[i] = ItemStack.parse(in.getStringOr("Slot" + i, ""));
	}

	public GameProfile getGameProfile() { return profile; }
	public Inventory getInventory() { return inventory; }
	public FoodData getFoodData() { return foodData; }
	public GameType gameMode() { return gameMode; }
	public boolean isCreative() { return gameMode == GameType.CREATIVE; }
	@Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
	/**
	 * Always true here; the game refuses when both players are on one team that bars friendly
	 * fire.
	 */
	public boolean canHarmPlayer(Player other) { return true; }
	public void causeFoodExhaustion(float amount) { foodData.addExhaustion(amount); }
	public boolean addItem(ItemStack stack) { return inventory.add(stack); }
	public void setPermanentlyInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
	@Override public ItemStack getMainHandItem() { return inventory.items[inventory.selected]; }
	@Override public boolean isInvulnerableTo(DamageSource source) { return (invulnerable || isCreative() || isSpectator()) && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY); }
	/**
	 * Deals a flat 1 damage with no knockback, crits or attack-strength scaling, unlike the game.
	 */
	public void attack(Entity target) { if (target instanceof LivingEntity e) e.hurtServer((ServerLevel) level, damageSources().playerAttack(this), 1); }

	public static class Inventory {
		public final ItemStack[] items = new ItemStack[36];
		public int selected;

		Inventory() { Arrays.fill(items, ItemStack.EMPTY); }
		public ItemStack getItem(int slot) { return items[slot]; }
		public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
		public int countItem(Item item) { return Arrays.stream(items).filter(s -> s.getItem() == item).mapToInt(ItemStack::getCount).sum(); }

		boolean add(ItemStack stack) {
			for (ItemStack s : items)
				if (s.isSameItemSameComponents(stack)) {
					int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
					s.grow(n);
					stack.shrink(n);
				}
			for (int i = 0; i < 36 && !stack.isEmpty(); i++) if (items[i].isEmpty()) { items[i] = stack.copy(); stack.setCount(0); }
			return stack.isEmpty();
		}
	}

	public static class FoodData {
		private int foodLevel = 20;
		private float saturation = 5, exhaustion;

		public int getFoodLevel() { return foodLevel; }
		public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

		void addExhaustion(float amount) {
			// Spends exhaustion at once on each call, where the game only accumulates it here
			// (capped at 40) and spends it in the food tick.
			for (exhaustion += amount; exhaustion >= 4; exhaustion -= 4)
				if (saturation > 0) saturation = Math.max(0, saturation - 1);
				else foodLevel = Math.max(0, foodLevel - 1);
		}
	}
}
