// Stand-in for NeoForge's mod loader: loads each mod that a META-INF/neoforge.mods.toml in a classes folder declares.
package net.neoforged.fml;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonParser;

import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;

public class ModLoader {
    public static final IEventBus GAME_BUS = BusBuilder.builder().build();
    private static final List<ModContainer> MODS = new ArrayList<>();

    public static void loadMods() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path toml = Path.of(url.toURI()), root = toml.getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
            boolean inMods = false;
            for (String line : Files.readAllLines(toml)) {
                // Scans lines instead of parsing TOML. A modId line counts only under a [[mods]]
                // header, and its first quoted string is taken as the id.
                if (line.startsWith("[")) inMods = line.strip().equals("[[mods]]");
                else if (inMods && line.strip().startsWith("modId")) load(line.split("\"")[1], classes, loader);
            }
        }
    }

    private static void load(String modId, List<Class<?>> classes, ClassLoader loader) throws Exception {
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modBus);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(modId)) continue;
            Constructor<?> constructor = c.getConstructors()[0];
            // Takes the first public constructor and gives the container to any parameter that
            // cannot hold the bus. NeoForge also passes Dist and rejects other parameter types.
            constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(t -> t.isInstance(modBus) ? modBus : container).toArray());
        }
        // Translations are loaded along with the mod here, whereas in the game, lang files come
        // through the resource manager.
        try (InputStream in = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> Component.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
        }
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId) || !List.of(subscriber.value()).contains(Dist.CLIENT)) continue;
            boolean modBusListeners = Arrays.stream(c.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(SubscribeEvent.class)
                    && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
            (modBusListeners ? modBus : GAME_BUS).register(c);
        }
        MODS.add(container);
    }

    public static void postEvent(Event event) {
        for (ModContainer mod : MODS) mod.eventBus().post(event);
    }
}
