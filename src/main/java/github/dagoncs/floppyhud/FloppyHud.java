/*
 * Entry point of the floppyhud mod: the loader constructs this class at startup, and its
 * constructor only logs a start-up message, using neither the event bus nor the container.
 */
package github.dagoncs.floppyhud;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(FloppyHud.MODID)
public class FloppyHud {
    public static final String MODID = "floppyhud";
    public static final Logger LOGGER = LogUtils.getLogger();

    public FloppyHud(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Initializing Craft3D Shareware Edition...");
    }
}
