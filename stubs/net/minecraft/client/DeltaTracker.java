// Stand-in for Minecraft's frame timer; nothing here reads it.
package net.minecraft.client;

public interface DeltaTracker {}
