/*
 * Moves three vanilla HUD layers out of the way of the retro panel. Before the held-item name and
 * overlay message layers draw, the pose is pushed and shifted 30 pixels up, and the experience
 * level layer is shifted 25 pixels down. After each of those layers draws, the matching pose is
 * popped. The Pre and Post handlers must test exactly the same layers, since every push needs one
 * pop to keep the shared pose stack balanced for the layers drawn later.
 */
package github.dagoncs.floppyhud.client.gui;

import github.dagoncs.floppyhud.FloppyHud;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = FloppyHud.MODID, value = Dist.CLIENT)
public class FloppyHudGuiEvents {

    @SubscribeEvent
    public static void onPreRenderLayer(RenderGuiLayerEvent.Pre event) {
        // Shift tool name and overlay message UP by 30 pixels
        if (event.getName().equals(VanillaGuiLayers.SELECTED_ITEM_NAME) ||
                event.getName().equals(VanillaGuiLayers.OVERLAY_MESSAGE)) {
            event.getGuiGraphics().pose().pushPose();
            // GUI y grows downward, so a negative y offset lifts the text.
            event.getGuiGraphics().pose().translate(0, -30, 0);
        }

        // Level number shift - move DOWN by 25 pixels
        if (event.getName().equals(VanillaGuiLayers.EXPERIENCE_LEVEL)) {
            event.getGuiGraphics().pose().pushPose();
            event.getGuiGraphics().pose().translate(0, 25, 0);
        }
    }

    @SubscribeEvent
    public static void onPostRenderLayer(RenderGuiLayerEvent.Post event) {
        // Pop the poses pushed in onPreRenderLayer
        if (event.getName().equals(VanillaGuiLayers.SELECTED_ITEM_NAME) ||
                event.getName().equals(VanillaGuiLayers.OVERLAY_MESSAGE)) {
            event.getGuiGraphics().pose().popPose();
        }

        if (event.getName().equals(VanillaGuiLayers.EXPERIENCE_LEVEL)) {
            event.getGuiGraphics().pose().popPose();
        }
    }
}
