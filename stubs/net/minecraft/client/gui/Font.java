// Stand-in for Minecraft's font; text is recorded, not laid out.
package net.minecraft.client.gui;

public class Font {}
