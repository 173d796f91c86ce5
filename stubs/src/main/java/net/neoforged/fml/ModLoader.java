// Stand-in for NeoForge's mod loading on a client: finds the mod by its mods.toml, builds it and posts its start-up events.
package net.neoforged.fml;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final List<Registry<?>> REGISTRIES = List.of(Registries.SOUND_EVENT, Registries.BLOCK,
            Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB);
    private static ModContainer loaded;

    public static void main(String[] args) throws Exception {
        int user = Arrays.asList(args).indexOf("--username") + 1;
        ModContainer mod = load(user > 0 && user < args.length ? args[user] : "Dev");
        for (Registry<?> registry : REGISTRIES) {
            registry.keySet().stream().filter(id -> id.namespace().equals(mod.getModId())).forEach(id -> {
                Object entry = registry.get(id);
                System.out.println(registry.name + " " + id + (entry instanceof CreativeModeTab tab
                        ? " " + tab.getDisplayName().getString() + " " + tab.getDisplayItems().stream().map(s -> Registries.ITEM.getKey(s.getItem()).path()).toList()
                        : entry instanceof BlockEntityType<?> type ? " drawn by " + BlockEntityRenderers.create(type).getClass().getSimpleName() : ""));
            });
        }
        Screen config = mod.getCustomExtension(IConfigScreenFactory.class).get().createScreen(mod, new Screen());
        System.out.println("config screen " + config.getClass().getSimpleName());
    }

    // Loads the mod once, signed in as the given user; later calls return the same mod.
    public static synchronized ModContainer load(String username) throws Exception {
        if (loaded != null) return loaded;
        new Minecraft(new User(username));
        ClassLoader classLoader = ModLoader.class.getClassLoader();
        URL toml = Objects.requireNonNull(classLoader.getResource("META-INF/neoforge.mods.toml"), "No META-INF/neoforge.mods.toml");
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(new String(toml.openStream().readAllBytes()));
        if (!modId.find()) throw new IllegalStateException("No modId in " + toml);
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId.group(1), modBus);
        Path root = Path.of(toml.toURI()).resolve("../..").normalize();
        List<Class<?>> classes = new ArrayList<>();
        for (Path file : (Iterable<Path>) Files.walk(root).filter(f -> f.toString().endsWith(".class"))::iterator) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.');
            classes.add(Class.forName(name.substring(0, name.length() - 6), false, classLoader));
        }
        // Mods for every dist are built before client-only ones.
        classes.sort(Comparator.comparing(c -> c.isAnnotationPresent(Mod.class) ? -c.getAnnotation(Mod.class).dist().length : 0));
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(container.getModId()) && List.of(mod.dist()).contains(Dist.CLIENT)) {
                Constructor<?> constructor = c.getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : Dist.CLIENT).toArray());
            }
            // A subscriber goes on the mod's bus when its listeners take mod bus events, else on the game bus.
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(container.getModId()) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                boolean modEvents = Arrays.stream(c.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(SubscribeEvent.class)
                        && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
                (modEvents ? modBus : NeoForge.EVENT_BUS).register(c);
            }
        }
        for (Registry<?> registry : REGISTRIES) modBus.post(new RegisterEvent(registry));
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        return loaded = container;
    }
}
