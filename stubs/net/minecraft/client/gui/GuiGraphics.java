// Stand-in for Minecraft's GuiGraphics renderer: each draw is recorded as a line of text at its posed position.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final int width, height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public PoseStack pose() {
        return pose;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void record(String what, float x, float y) {
        Vector3f t = pose.translation();
        lines.add(String.format("%s at %.0f,%.0f,%.0f", what, x + t.x, y + t.y, t.z));
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String missing = getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null ? "MISSING " : "";
        // textureWidth and textureHeight are ignored, whereas Minecraft divides u, v and size by
        // them to get texture coordinates.
        record(String.format("blit %s%s uv %.0f,%.0f size %dx%d", missing, texture, u, v, width, height), x, y);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        record("sprite " + sprite + " size " + width + "x" + height, x, y);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        // Records x as given, whereas Minecraft centers the text by drawing it half its width left
        // of x.
        record(String.format("text %s color %06x", text, color), x, y);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        record("item " + stack, x, y);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        record("decorations " + stack, x, y);
    }
}
