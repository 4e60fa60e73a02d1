// Stand-in for the Minecraft client's start: loads the mods and draws one GUI frame for a player given as key=value arguments.
package net.minecraft.client.main;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

public class Main {
    private static final Map<String, String> ARGS = new HashMap<>();

    private static float arg(String key, float otherwise) {
        return Float.parseFloat(ARGS.getOrDefault(key, String.valueOf(otherwise)));
    }

    public static void main(String[] args) throws Exception {
        // Reads key=value pairs, unlike the game's main, which parses --name value options.
        for (String arg : args) ARGS.put(arg.split("=")[0], arg.split("=")[1]);
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player = new LocalPlayer();
        player.health = arg("health", 20);
        player.maxHealth = arg("maxHealth", 20);
        player.armor = (int) arg("armor", 0);
        player.getFoodData().foodLevel = (int) arg("food", 20);
        player.air = (int) arg("air", 300);
        player.maxAir = (int) arg("maxAir", 300);
        player.underWater = Boolean.parseBoolean(ARGS.get("underWater"));
        player.spectator = Boolean.parseBoolean(ARGS.get("spectator"));
        mc.options.hideGui = Boolean.parseBoolean(ARGS.get("hideGui"));
        player.getInventory().selected = (int) arg("selected", 0);
        String[] hotbar = ARGS.getOrDefault("hotbar", "").split(",");
        for (int i = 0; i < hotbar.length && !hotbar[i].isEmpty(); i++) {
            String[] item = (hotbar[i] + "*1").split("\\*");
            player.getInventory().items.set(i, new ItemStack(item[0], Integer.parseInt(item[1])));
        }
        player.setYRot(arg("yRot", 0));
        player.yRotO = player.yBodyRot = player.yBodyRotO = player.yHeadRot = player.yHeadRotO = player.getYRot();

        ModLoader.loadMods();
        GuiGraphics guiGraphics = new GuiGraphics((int) arg("width", 427), (int) arg("height", 240));
        // Draws one frame and returns, where the game's main goes on to run the client until it
        // closes.
        new Gui().render(guiGraphics, null);
        guiGraphics.lines.forEach(System.out::println);
        System.out.printf("pose depth %d%nplayer body %.1f head %.1f view %.1f,%.1f%n",
                guiGraphics.pose().depth(), player.yBodyRot, player.yHeadRot, player.getYRot(), player.getXRot());
    }
}
