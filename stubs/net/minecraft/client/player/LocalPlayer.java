// Stand-in for Minecraft's client player: the state the HUD reads, set by the stand-in client or a test.
package net.minecraft.client.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodData;

public class LocalPlayer extends LivingEntity {
    /**
     * Plain fields here, whereas Minecraft reads health and air from entity data and max health
     * and armor from attributes.
     */
    public float health = 20, maxHealth = 20;
    public int armor, air = 300, maxAir = 300;
    public boolean underWater, spectator;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();

    public boolean isSpectator() {
        return spectator;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public int getArmorValue() {
        return armor;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public int getAirSupply() {
        return air;
    }

    public int getMaxAirSupply() {
        return maxAir;
    }

    public boolean isUnderWater() {
        return underWater;
    }
}
