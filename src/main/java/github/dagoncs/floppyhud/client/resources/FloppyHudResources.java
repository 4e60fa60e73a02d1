/*
 * Constants shared by the HUD layers: the panel texture, the vanilla selection sprite, pixel
 * rectangles of the meat and bubble icons within that texture, and the text colours.
 */
package github.dagoncs.floppyhud.client.resources;

import net.minecraft.resources.ResourceLocation;

public class FloppyHudResources {
    public static final String MODID = "floppyhud";

    public static final ResourceLocation RETRO_HOTBAR =
            ResourceLocation.fromNamespaceAndPath(FloppyHudResources.MODID, "textures/gui/hotbar.png");

    public static final ResourceLocation HOTBAR_SELECTION_SPRITE =
            ResourceLocation.withDefaultNamespace("hud/hotbar_selection");

    // Meat Icon
    public static final int MEAT_U = 0;
    /**
     * U and V are pixel offsets into the 256x256 RETRO_HOTBAR texture, so the meat box spans rows
     * 128 to 159.
     */
    public static final int MEAT_V = 128; // 64 * 2
    public static final int MEAT_SIZE = 32; // 16 * 2

    // Bubble Icon
    public static final int BUBBLE_U = 34; // 16*2 + 2
    public static final int BUBBLE_V = 136; // 64*2 + 8
    public static final int BUBBLE_SIZE = 18; // 6 * 3

    // --- Retro Colors ---
    public static final int COLOR_RETRO_RED = 0xFF0000;    // Health color
    public static final int COLOR_RETRO_WHITE = 0xFFFFFF;  // Text color
}
