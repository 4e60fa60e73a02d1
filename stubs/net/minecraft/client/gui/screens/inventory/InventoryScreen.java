// Stand-in for Minecraft's InventoryScreen: records the entity draw with the rotations it has at that moment.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class InventoryScreen {
    public static void renderEntityInInventory(GuiGraphics guiGraphics, float x, float y, float scale, Vector3f translate,
                                               Quaternionf pose, Quaternionf cameraOrientation, LivingEntity entity) {
        guiGraphics.record(String.format("entity %s scale %.0f body %.1f head %.1f view %.1f,%.1f", entity.getClass().getSimpleName(),
                scale, entity.yBodyRot, entity.yHeadRot, entity.getYRot(), entity.getXRot()), x, y);
    }
}
