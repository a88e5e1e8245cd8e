// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5, exhaustion;

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    public void addExhaustion(float amount) {
        for (exhaustion += amount; exhaustion >= 4; exhaustion -= 4)
            if (saturation > 0) saturation = Math.max(0, saturation - 1);
            else foodLevel = Math.max(0, foodLevel - 1);
    }
}
