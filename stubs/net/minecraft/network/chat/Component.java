// Stand-in for Minecraft's Component: a translation key shown through the loaded lang files, or as itself.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public record Component(String key) {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static Component translatable(String key) {
        return new Component(key);
    }

    public String getString() {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
