// Stand-in for Minecraft's in-game GUI: the vanilla layers in the game's order, the mods' layers placed among them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public class Gui {
    private final List<ResourceLocation> order = new ArrayList<>(List.of(VanillaGuiLayers.HOTBAR, VanillaGuiLayers.PLAYER_HEALTH,
            VanillaGuiLayers.SELECTED_ITEM_NAME, VanillaGuiLayers.EXPERIENCE_LEVEL, VanillaGuiLayers.OVERLAY_MESSAGE));
    private final Map<ResourceLocation, LayeredDraw.Layer> layers = new HashMap<>();

    public Gui() {
        // Each vanilla layer draws nothing here, unlike the game's, and only five of the game's
        // many layers are listed.
        for (ResourceLocation id : order) layers.put(id, (guiGraphics, deltaTracker) -> {});
        ModLoader.postEvent(new RegisterGuiLayersEvent(order, layers));
    }

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        for (ResourceLocation id : order) {
            if (!ModLoader.GAME_BUS.post(new RenderGuiLayerEvent.Pre(id, guiGraphics)).isCanceled()) {
                guiGraphics.record("layer " + id, 0, 0);
                layers.get(id).render(guiGraphics, deltaTracker);
            }
            ModLoader.GAME_BUS.post(new RenderGuiLayerEvent.Post(id, guiGraphics));
        }
    }
}
