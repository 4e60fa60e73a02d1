// Stand-in for NeoForge's RegisterGuiLayersEvent: mods place their GUI layers among the game's.
package net.neoforged.neoforge.client.event;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final List<ResourceLocation> order;
    private final Map<ResourceLocation, LayeredDraw.Layer> layers;

    public RegisterGuiLayersEvent(List<ResourceLocation> order, Map<ResourceLocation, LayeredDraw.Layer> layers) {
        this.order = order;
        this.layers = layers;
    }

    public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        // No duplicate or unknown-neighbour check here, whereas NeoForge rejects both.
        order.add(order.indexOf(other) + 1, id);
        layers.put(id, layer);
    }
}
