/*
 * Draws a retro status panel, a 256x64 strip centred at the bottom of the screen, as two extra GUI
 * layers registered above the vanilla hotbar and player health layers. The hotbar layer stacks
 * four passes by depth: a background cut from one texture, the local player's model swaying in
 * steps, a cutout overlay from the same texture, and on top the health and armor percentages with
 * the nine hotbar slots laid out as a 3x3 grid. The second layer fills a meat icon and an air
 * bubble in proportion to food and air. Both layers compute the panel's corner the same way and
 * return early when there is no player, the GUI is hidden or the player is spectating.
 */
package github.dagoncs.floppyhud.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import github.dagoncs.floppyhud.FloppyHud;
import github.dagoncs.floppyhud.client.resources.FloppyHudResources;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@EventBusSubscriber(modid = FloppyHud.MODID, value = Dist.CLIENT)
public class FloppyHudGuiLayers {

    public static final ResourceLocation RETRO_HUD_LAYER = ResourceLocation.fromNamespaceAndPath(FloppyHud.MODID, "retro_hud");

    /**
     * On-screen panel size, also the size of each panel region blitted from the 256x256
     * RETRO_HOTBAR texture.
     */
    private static final int PANEL_WIDTH = 256;
    private static final int PANEL_HEIGHT = 64;

    @SubscribeEvent
    public static void registerLayers(RegisterGuiLayersEvent event) {
        event.registerAbove(VanillaGuiLayers.HOTBAR, RETRO_HUD_LAYER, FloppyHudGuiLayers::renderRetroHud);

        // Add "Front End" for Hunger and Air
        ResourceLocation retroOverlay = ResourceLocation.fromNamespaceAndPath(FloppyHud.MODID, "retro_overlays");
        event.registerAbove(VanillaGuiLayers.PLAYER_HEALTH, retroOverlay, FloppyHudGuiLayers::renderRetroHungerAndAir);
    }

    /**
     * False with no player, with the GUI hidden, or in spectator mode; used only by the hunger and
     * air layer.
     */
    private static boolean shouldRenderHud(Minecraft mc, LocalPlayer player) {
        return player != null && !mc.options.hideGui && !player.isSpectator();
    }

    private static void renderRetroHud(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        final Minecraft mc = Minecraft.getInstance();
        final LocalPlayer player = mc.player;

        if (player == null) return;
        if (mc.options.hideGui || player.isSpectator()) return;

        // Integer division centres the panel; e.g. a GUI 427 wide and 240 tall gives startX
        // (427-256)/2 = 85 and startY 240-64 = 176, while a GUI narrower than 256 gives a negative
        // startX and the panel overflows both edges.
        var startX = (guiGraphics.guiWidth() - PANEL_WIDTH) / 2;
        var startY = guiGraphics.guiHeight() - PANEL_HEIGHT;

        // --- LAYER ORDER (Z-INDEX) ---
        // 0. Background Panel (Lowest)
        // 1. Player Entity (Middle)
        // 2. Text/Selection/Items (Highest)

        // --- Background Panel (Lowest Z) ---
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(0, 0, -666); // Explicitly go to the deep background

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        int spriteWidth = 256;
        int spriteHeight = 256;

        // Source rows 64 to 127 of the texture form the background; the last two arguments give
        // the full texture size so the UVs count in pixels.
        guiGraphics.blit(FloppyHudResources.RETRO_HOTBAR, startX, startY, 0.0f, PANEL_HEIGHT, PANEL_WIDTH, PANEL_HEIGHT, spriteWidth, spriteHeight);

        RenderSystem.disableBlend();
        guiGraphics.pose().popPose();

        // --- Player Entity (Middle Z) ---
        int entityX = startX + 128;
        // 128 is half of PANEL_WIDTH, so the model is centred on the panel; entityY lies 135 below
        // the panel top and is the anchor handed to renderEntityInInventory with scale 64.
        int entityY = startY + 135;
        float scale = 64;

        Vector3f translate = new Vector3f(0, 0, 0);

        // Turn the player left and right, switching every 2 seconds
        int timeCycle = (int)((System.currentTimeMillis() / 2000) % 4);
        // Wall-clock time drives the sway, independent of game ticks; e.g. at 5000 ms, 5000/2000 =
        // 2 and 2 % 4 = 2 picks 20 degrees, and the left, centre, right, centre cycle repeats
        // every 8 seconds.
        float[] yRotations = {-20f, 0.01f, 20f, 0.01f};
        float currentYRot = yRotations[timeCycle];
        // The two half-turns set the model's base orientation, then the -10 degree tilt about X
        // and the sway angle about Y follow; quaternion rotations compose in order, so reordering
        // them changes the pose.
        Quaternionf pose = new Quaternionf()
                .rotateZ((float) Math.PI)
                .rotateY((float) Math.PI)
                .rotateX((float) Math.toRadians(-10))
                .rotateY((float) Math.toRadians(currentYRot));

        // Save the player's rotations so they can be restored after rendering
        float yBodyRotO = player.yBodyRotO;
        // The model is drawn from the player's live rotation fields, current and previous-tick (O)
        // values alike, so all eight are saved here before being zeroed and written back after
        // drawing.
        float yBodyRot = player.yBodyRot;
        float yRotO = player.yRotO;
        float yRot = player.getYRot();
        float xRotO = player.xRotO;
        float xRot = player.getXRot();
        float yHeadRotO = player.yHeadRotO;
        float yHeadRot = player.yHeadRot;

        // Reset body rotation
        player.yBodyRot = 0.0f;
        // Zeroing the previous-tick values too keeps interpolation from blending back toward the
        // real facing, leaving the pose quaternion alone to decide where the model turns.
        player.yBodyRotO = 0.0f;

        // Force center alignment
        player.setYRot(0.0f);
        player.yRotO = 0.0f;
        player.setXRot(0.0f);
        player.xRotO = 0.0f;

        // Force Head to match
        player.yHeadRot = 0.0f;
        player.yHeadRotO = 0.0f;


        guiGraphics.pose().pushPose();

        // Place the player between the background and the text
        guiGraphics.pose().translate(0, 0, -200);

        // Enable Depth Test so Armor/Items don't fight
        RenderSystem.enableDepthTest();

        // Draws at a depth of -200, between the background at -666 and the cutout overlay at -90.
        InventoryScreen.renderEntityInInventory(guiGraphics, entityX, entityY, scale, translate, pose, null, player);

        RenderSystem.disableDepthTest();
        guiGraphics.pose().popPose();

        // Restore
        player.yBodyRotO = yBodyRotO;
        // Restoring must follow the draw at once, or the real player would be left facing zero yaw
        // and pitch for the rest of the game.
        player.yBodyRot = yBodyRot;
        player.yRotO = yRotO;
        player.setYRot(yRot);
        player.xRotO = xRotO;
        player.setXRot(xRot);
        player.yHeadRotO = yHeadRotO;
        player.yHeadRot = yHeadRot;

        // --- Background Overlay (Cutouts) ---
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(0, 0, -90); // Between Front (0) and Player (-200)

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Rows 0 to 63 of the texture hold the cutout frame; drawn after the model with blending,
        // so its opaque parts cover the model where they overlap and its transparent parts let it
        // show through.
        guiGraphics.blit(FloppyHudResources.RETRO_HOTBAR, startX, startY, 0.0f, 0.0f, PANEL_WIDTH, PANEL_HEIGHT, spriteWidth, spriteHeight);

        RenderSystem.disableBlend();
        guiGraphics.pose().popPose();

        // --- Text, Items, and Selection (Highest Z) ---
        guiGraphics.pose().pushPose();

        // Text and items stay at Z=0
        guiGraphics.pose().translate(0, 0, 0);

        // Data Calcs
        float maxHealth = player.getMaxHealth();
        // Guards a zero max health and truncates toward zero; e.g. 15 of 20 gives 75, and 0.5 of
        // 20 gives 2.5, shown as 2.
        int healthPct = (maxHealth > 0) ? (int) ((player.getHealth() / maxHealth) * 100) : 0;
        int armorPct = player.getArmorValue() * 5; // 0-100 formula (vanilla is 0-20, so *5 = 100)

        // Render Left Texts
        int leftCenterX = startX + 36;

        // Health
        guiGraphics.drawCenteredString(mc.font, healthPct + "%", leftCenterX, startY + 7, FloppyHudResources.COLOR_RETRO_RED);
        // Labels are translation keys, so their text comes from the language files.
        guiGraphics.drawCenteredString(mc.font, Component.translatable("gui.floppyhud.health"), leftCenterX, startY + 21, FloppyHudResources.COLOR_RETRO_WHITE);

        // Armor
        guiGraphics.drawCenteredString(mc.font, armorPct + "%", leftCenterX, startY + 40, FloppyHudResources.COLOR_RETRO_WHITE);
        guiGraphics.drawCenteredString(mc.font, Component.translatable("gui.floppyhud.armor"), leftCenterX, startY + 54, FloppyHudResources.COLOR_RETRO_WHITE);

        // Selection & Items (hotbar shown as a 3x3 grid)
        int gridStartX = startX + 194;
        int gridStartY = startY + 2;
        // The selected slot 0 to 8 maps row-major onto the grid; e.g. slot 5 gives column 2, row
        // 1.
        int selectedSlot = player.getInventory().selected;
        int selX = selectedSlot % 3;
        int selY = selectedSlot / 3;

        RenderSystem.enableBlend();
        // Cells are 20 pixels apart; the 24x24 highlight starts 2 pixels up and left of its cell
        // and the 16x16 item 2 pixels in, so both centre at cell + 10.
        guiGraphics.blitSprite(FloppyHudResources.HOTBAR_SELECTION_SPRITE, (gridStartX + selX * 20) - 2, (gridStartY + selY * 20) - 2, 24, 24);
        RenderSystem.disableBlend();

        // Inventory items 0 to 8 are the hotbar slots, drawn in the same row-major order as the
        // highlight so each item sits under its selection position.
        for(int i=0; i<9; i++) {
            int itemX = gridStartX + (i % 3) * 20 + 2;
            int itemY = gridStartY + (i / 3) * 20 + 2;
            ItemStack stack = player.getInventory().items.get(i);
            // Empty stacks are skipped; decorations draw the count and durability bar over the
            // icon.
            if(!stack.isEmpty()) {
                guiGraphics.renderItem(stack, itemX, itemY);
                guiGraphics.renderItemDecorations(mc.font, stack, itemX, itemY);
            }
        }

        guiGraphics.pose().popPose();
    }

    // --- HUNGER & AIR RENDERING (Manual Overwrite) ---

    // This is called AFTER the background panel (which is at -666)
    private static void renderRetroHungerAndAir(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        final Minecraft mc = Minecraft.getInstance();
        final LocalPlayer player = mc.player;

        // Applies the same visibility rules as the checks at the top of renderRetroHud.
        if (!shouldRenderHud(mc, player)) return;

        // Same corner formula as renderRetroHud, so both layers stay aligned at any screen size.
        var startX = (guiGraphics.guiWidth() - PANEL_WIDTH) / 2;
        var startY = guiGraphics.guiHeight() - PANEL_HEIGHT;

        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(0, 0, 0); // Same level as the text (0)

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // --- HUNGER (Meat) ---
        // Layout: 32x32 container, 6px top and 2px bottom padding, 24px drawing area.
        int meatHeight = getMeatHeight(player);

        // Texture at (0,128), cropped to meatHeight from the top.
        int meatX = startX + 161;
        int meatY = startY + 12;

        // Blits MEAT_SIZE wide but only meatHeight tall from the top of the icon at (MEAT_U,
        // MEAT_V), so lower food shows fewer rows, and a height of 0 draws nothing.
        guiGraphics.blit(FloppyHudResources.RETRO_HOTBAR, meatX, meatY, FloppyHudResources.MEAT_U, FloppyHudResources.MEAT_V, FloppyHudResources.MEAT_SIZE, meatHeight, 256, 256);


        // --- AIR BUBBLES ---
        // Texture: 34, 136. Size 18x18.
        int currentAir = player.getAirSupply();
        int maxAir = player.getMaxAirSupply();

        // Vanilla Check: Render if missing air OR actually underwater (to show empty icons)
        if (currentAir < maxAir || player.isUnderWater()) {
            // Air goes negative while drowning, so it is clamped at 0; multiplying before dividing
            // keeps integer precision, e.g. with 300 max, 150 air gives 18*150/300 = 9 rows and
            // -20 gives 0.
            int clampedAir = Math.max(0, currentAir);
            int bubbleHeight = FloppyHudResources.BUBBLE_SIZE * clampedAir / maxAir;

            int bubbleX = startX + 50 + 18; // Nudge Right by 18
            int bubbleY = startY + 14 + 7;

            guiGraphics.blit(FloppyHudResources.RETRO_HOTBAR, bubbleX, bubbleY, FloppyHudResources.BUBBLE_U, FloppyHudResources.BUBBLE_V, FloppyHudResources.BUBBLE_SIZE, bubbleHeight, 256, 256);
        }
        RenderSystem.disableBlend();
        guiGraphics.pose().popPose(); // Pop Z-remap
    }

    /**
     * The visible meat area is 32 - 6 - 2 = 24 rows, passed on with the top padding so the filled
     * height is counted below the empty top band.
     */
    private static int getMeatHeight(LocalPlayer player) {
        int foodLevel = player.getFoodData().getFoodLevel();
        int topPadding = 6;
        int bottomPadding = 2;
        int visibleMeatHeight = FloppyHudResources.MEAT_SIZE - topPadding - bottomPadding;

        return getMeatHeight(foodLevel, visibleMeatHeight, topPadding);
    }

    /**
     * Food 0 to 20 becomes a height that includes the 6 padding rows, and rounding up makes any
     * non-zero food fill at least one row; e.g. food 10 gives ceil(24*0.5) = 12 and height 18,
     * food 1 gives ceil(1.2) = 2 and height 8, and food 20 gives 30.
     */
    private static int getMeatHeight(int foodLevel, int visibleMeatHeight, int topPadding) {
        // Return the height of the filled meat
        int meatHeight;
        if (foodLevel == 0) {
            meatHeight = 0;
        } else {
            float hungerPct = foodLevel / 20.0f;
            int activeMeatPixels = (int) Math.ceil(visibleMeatHeight * hungerPct);
            meatHeight = topPadding + activeMeatPixels;
        }
        return meatHeight;
    }
}
