/*
 * Tests the floppyhud mod end to end. loadMod loads the mod and builds one shared Gui, and
 * building that Gui lets the mod register its layers. frame renders the Gui into a recording
 * GuiGraphics. Each test sets fields on a fresh LocalPlayer of the shared Minecraft instance,
 * renders, and compares the recorded lines. layer cuts out the draws of one layer, and drawnByMod
 * drops the layer markers.
 */
package github.dagoncs.floppyhud;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FloppyHudTest {
    /**
     * Prefix of every blit of the mod's texture. The stub GuiGraphics puts MISSING before the id
     * when the file is not on the classpath, so a match also proves the texture is there.
     */
    private static final String BLIT = "blit floppyhud:textures/gui/hotbar.png uv ";
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static Gui gui;
    private final Minecraft mc = Minecraft.getInstance();
    private LocalPlayer player;

    @BeforeAll
    static void loadMod() throws Exception {
        PrintStream err = System.err;
        // Standard error is redirected only around loading, and finally restores it even when
        // loading throws.
        System.setErr(new PrintStream(LOG, true));
        try {
            ModLoader.loadMods();
        } finally {
            System.setErr(err);
        }
        // The Gui must be built after loading, because its constructor posts
        // RegisterGuiLayersEvent only to mods already loaded. It is static, so the layers are
        // registered once for all tests.
        gui = new Gui();
    }

    @BeforeEach
    void newPlayer() {
        // Minecraft is one shared instance, so each test needs a new player with default stats and
        // the GUI shown.
        mc.player = player = new LocalPlayer();
        mc.options.hideGui = false;
    }

    // The panel fills a GUI of its size, so it starts at 0,0.
    private static List<String> frame() {
        GuiGraphics guiGraphics = new GuiGraphics(256, 64);
        gui.render(guiGraphics, null);
        // Depth zero means every push made during the frame was popped again.
        assertEquals(0, guiGraphics.pose().depth());
        return guiGraphics.lines;
    }

    private static List<String> layer(String id) {
        List<String> lines = frame();
        // Markers carry the pose translation, so only a layer left at 0,0,0 is found. A missing
        // marker gives indexOf -1 and so start 0. The slice ends at the next marker.
        int start = lines.indexOf("layer " + id + " at 0,0,0") + 1, end = start;
        while (end < lines.size() && !lines.get(end).startsWith("layer ")) end++;
        return lines.subList(start, end);
    }

    private static List<String> drawnByMod() {
        // Vanilla layers draw nothing here, so whatever remains after dropping the markers was
        // drawn by the mod.
        return frame().stream().filter(line -> !line.startsWith("layer ")).toList();
    }

    @Test
    void loadPlacesLayersRightAboveTheirVanillaNeighbours() {
        assertTrue(LOG.toString().contains("INFO " + FloppyHud.class.getName()));
        assertEquals(List.of("minecraft:hotbar", "floppyhud:retro_hud", "minecraft:player_health", "floppyhud:retro_overlays",
                        "minecraft:selected_item_name", "minecraft:experience_level", "minecraft:overlay_message"),
                frame().stream().filter(line -> line.startsWith("layer ")).map(line -> line.split(" ")[1]).toList());
    }

    @Test
    void retroHudDrawsPanelPlayerStatsAndGridAndRestoresFacing() {
        player.health = 15;
        player.armor = 10;
        player.getInventory().selected = 5;
        player.getInventory().items.set(0, new ItemStack("minecraft:diamond_sword", 1));
        player.getInventory().items.set(8, new ItemStack("minecraft:bread", 12));
        player.getInventory().items.set(9, new ItemStack("minecraft:stone", 64));
        player.yBodyRot = 1;
        player.yBodyRotO = 2;
        player.yRotO = 3;
        player.setYRot(4);
        player.xRotO = 5;
        player.setXRot(6);
        player.yHeadRotO = 7;
        player.yHeadRot = 8;
        // Health 15 of 20 shows 75% and armor 10 shows 50%. On a 3x3 grid of 20-pixel steps from
        // 196,4, slot 8 lands at 236,44 and selected slot 5 at 236,24, so its 24x24 frame sits 4
        // up and left at 232,20. Slot 9 is past the hotbar and is not drawn. The entity is drawn
        // with body, head and view at 0.
        assertEquals(List.of(BLIT + "0,64 size 256x64 at 0,0,-666",
                "entity LocalPlayer scale 64 body 0.0 head 0.0 view 0.0,0.0 at 128,135,-200",
                BLIT + "0,0 size 256x64 at 0,0,-90",
                "text 75% color ff0000 at 36,7,0", "text HEALTH color ffffff at 36,21,0",
                "text 50% color ffffff at 36,40,0", "text ARMOR color ffffff at 36,54,0",
                "sprite minecraft:hud/hotbar_selection size 24x24 at 232,20,0",
                "item minecraft:diamond_sword*1 at 196,4,0", "decorations minecraft:diamond_sword*1 at 196,4,0",
                "item minecraft:bread*12 at 236,44,0", "decorations minecraft:bread*12 at 236,44,0"), layer("floppyhud:retro_hud"));
        assertArrayEquals(new float[] {1, 2, 3, 4, 5, 6, 7, 8}, new float[] {player.yBodyRot, player.yBodyRotO, player.yRotO,
                player.getYRot(), player.xRotO, player.getXRot(), player.yHeadRotO, player.yHeadRot});
    }

    @Test
    void hungerAndAirAreCroppedToWhatIsLeft() {
        player.getFoodData().foodLevel = 10;
        player.air = 150;
        // Food 10 crops the meat to 18 of 30 rows, and air 150 of 300 leaves the bubble 9 of its
        // 18 rows tall.
        assertEquals(List.of(BLIT + "0,128 size 32x18 at 161,12,0", BLIT + "34,136 size 18x9 at 68,21,0"),
                layer("floppyhud:retro_overlays"));
    }

    @Test
    void itemNameAndMessageAreRaisedAndLevelLowered() {
        // Marker positions show the translation in force as each layer starts: item name and
        // message are raised 30, the level is lowered 25, and the hotbar stays where it is.
        assertTrue(frame().containsAll(List.of("layer minecraft:hotbar at 0,0,0", "layer minecraft:selected_item_name at 0,-30,0",
                "layer minecraft:experience_level at 0,25,0", "layer minecraft:overlay_message at 0,-30,0")));
    }

    @Test
    void healthPercentTruncatesAndIsZeroWithoutMaxHealth() {
        player.health = 19.9f;
        // 19.9 of 20 is 99.5%, which truncates to 99. With max health 0 the text reads 0%.
        assertTrue(drawnByMod().contains("text 99% color ff0000 at 36,7,0"));
        player.maxHealth = 0;
        assertTrue(drawnByMod().contains("text 0% color ff0000 at 36,7,0"));
    }

    @Test
    void modDrawsNothingWithGuiHiddenForSpectatorOrWithoutPlayer() {
        mc.options.hideGui = true;
        assertEquals(List.of(), drawnByMod());
        mc.options.hideGui = false;
        player.spectator = true;
        assertEquals(List.of(), drawnByMod());
        mc.player = null;
        assertEquals(List.of(), drawnByMod());
    }

    @Test
    void meatRowsFollowFoodLevel() {
        // Rows are not proportional to food: food 1 already gives 8 rows, 10 gives 18 and 20 gives
        // the full 30.
        for (int[] foodAndRows : new int[][] {{0, 0}, {1, 8}, {10, 18}, {20, 30}}) {
            player.getFoodData().foodLevel = foodAndRows[0];
            assertEquals(BLIT + "0,128 size 32x" + foodAndRows[1] + " at 161,12,0", layer("floppyhud:retro_overlays").get(0));
        }
    }

    @Test
    void bubbleIsEmptyBelowZeroAirFullUnderWaterAndGoneAtFullAirInTheOpen() {
        player.air = -20;
        assertEquals(BLIT + "34,136 size 18x0 at 68,21,0", layer("floppyhud:retro_overlays").get(1));
        player.air = 300;
        player.underWater = true;
        assertEquals(BLIT + "34,136 size 18x18 at 68,21,0", layer("floppyhud:retro_overlays").get(1));
        player.underWater = false;
        // Full air in the open drops the bubble blit, leaving only the meat.
        assertEquals(1, layer("floppyhud:retro_overlays").size());
    }
}
