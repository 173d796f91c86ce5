// Stand-in for NeoForge's mod loading on a client: it finds the mod by its mods.toml, builds it and posts its start-up events.
package net.neoforged.fml;

import java.io.File;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final List<Registry<?>> REGISTRIES = List.of(Registries.SOUND_EVENT, Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB);
    private static ModContainer loaded;

    public static void main(String[] args) throws Exception {
        ModContainer mod = load(args.length > 1 && args[0].equals("--username") ? args[1] : "Dev");
        for (Registry<?> registry : REGISTRIES) {
            for (ResourceLocation id : registry.keySet()) {
                if (!id.namespace().equals(mod.getModId())) continue;
                Object entry = registry.get(id);
                System.out.println(registry.name + " " + id + " " + (entry instanceof CreativeModeTab tab
                        ? tab.getDisplayName().getString() + " " + tab.getDisplayItems().stream().map(stack -> Registries.ITEM.getKey(stack.getItem()).path()).toList()
                        : entry instanceof BlockEntityType<?> type ? RegisterRenderers.create(type).getClass().getSimpleName() : ""));
            }
        }
        System.out.println("config " + mod.getCustomExtension(IConfigScreenFactory.class).get().createScreen(mod, null).getClass().getSimpleName());
    }

    // Loads the mod once, as a client signed in as the given user; later calls return the same mod.
    public static synchronized ModContainer load(String username) throws Exception {
        if (loaded != null) return loaded;
        new Minecraft(new Minecraft.User(username), new ItemRenderer(), new BlockRenderDispatcher());
        Path toml = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()), root = toml.getParent().getParent();
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(Files.readString(toml));
        modId.find();
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId.group(1), modBus, new HashMap<>());
        List<Class<?>> classes = new ArrayList<>();
        for (Path file : (Iterable<Path>) Files.walk(root).filter(f -> f.toString().endsWith(".class"))::iterator) {
            classes.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.'), false, ModLoader.class.getClassLoader()));
        }
        // Mods that load on every dist are built before client-only ones.
        classes.sort(Comparator.comparing(c -> c.isAnnotationPresent(Mod.class) ? -c.getAnnotation(Mod.class).dist().length : 0));
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(container.getModId())) {
                // Takes the first public constructor and passes the mod bus for an IEventBus
                // parameter and the container for every other one; NeoForge also supplies the
                // Dist.
                Constructor<?> constructor = c.getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(type -> type == IEventBus.class ? modBus : container).toArray());
            }
            // A subscriber goes on the mod's bus when its listeners take mod bus events, else on the game bus.
            if (c.isAnnotationPresent(EventBusSubscriber.class) && c.getAnnotation(EventBusSubscriber.class).modid().equals(container.getModId())) {
                boolean modEvents = Arrays.stream(c.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(SubscribeEvent.class) && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
                (modEvents ? modBus : NeoForge.EVENT_BUS).register(c);
            }
        }
        // Only these five registries get a RegisterEvent, where NeoForge posts one for every
        // registry.
        for (Registry<?> registry : REGISTRIES) modBus.post(new RegisterEvent(registry));
        // No common setup event comes before client setup, as it does in NeoForge.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterRenderers());
        return loaded = container;
    }
}
