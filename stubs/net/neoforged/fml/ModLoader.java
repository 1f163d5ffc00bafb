// Stand-in for FML's mod loading: finds mods through META-INF/neoforge.mods.toml, constructs them and fires registration.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /** Registration order: blocks before the items and block entity types that use them. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = List.of(Registries.BLOCK, Registries.ITEM,
            Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB, NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS);
    private static Dist dist;

    private ModLoader() {
    }

    public static Dist getDist() {
        return dist;
    }

    /**
     * Loads every mod on the classpath as the given side: constructs its @Mod class, registers its
     * @EventBusSubscriber classes, fires registration, then client setup. minecraft, neoforge,
     * create and each extra mod id given count as loaded.
     */
    public static synchronized void load(Dist side, String... extraModIds) {
        if (dist != null) {
            throw new IllegalStateException("Mods are already loaded");
        }
        dist = side;
        ModList.get().ids.addAll(List.of("minecraft", "neoforge", "create"));
        Collections.addAll(ModList.get().ids, extraModIds);
        List<ModContainer> containers = new ArrayList<>();
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                Path root = Paths.get(url.toURI()).getParent().getParent();
                List<Class<?>> classes = new ArrayList<>();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                    }
                }
                Config toml = new TomlParser().parse(url);
                for (Config mixins : toml.<List<Config>>getOrElse("mixins", List.of())) {
                    Mixins.load(mixins.get("config"), side);
                }
                for (Config mod : toml.<List<Config>>get("mods")) {
                    ModContainer container = new ModContainer(mod.get("modId"), BusBuilder.builder().build());
                    ModList.get().ids.add(container.getModId());
                    containers.add(container);
                    for (Class<?> type : classes) {
                        Mod annotation = type.getAnnotation(Mod.class);
                        if (annotation != null && annotation.value().equals(container.getModId())) {
                            construct(type, container);
                        }
                        EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                        // An empty modid never matches here, while FML takes it as the mod of the
                        // file when that file declares a single mod.
                        if (subscriber != null && subscriber.modid().equals(container.getModId())
                                && List.of(subscriber.value()).contains(side)) {
                            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(type);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Mod loading failed", exception);
        }
        // Only these five registries get a RegisterEvent here, while NeoForge posts one for every
        // registry.
        for (ResourceKey<? extends Registry<?>> registry : REGISTRIES) {
            containers.forEach(container -> container.getEventBus().post(new RegisterEvent(registry)));
        }
        // Only client setup is posted, while FML also posts common setup on both sides and
        // dedicated server setup on a server.
        if (side == Dist.CLIENT) {
            containers.forEach(container -> container.getEventBus().post(new FMLClientSetupEvent()));
        }
    }

    /** Calls the @Mod constructor, handing it the mod bus, the container or the dist as its parameters ask. */
    private static void construct(Class<?> type, ModContainer container) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] arguments = new Object[constructor.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            Class<?> parameter = constructor.getParameterTypes()[i];
            // Any parameter that is neither IEventBus nor ModContainer gets the Dist here, while
            // FML rejects constructor parameter types it does not supply.
            arguments[i] = parameter == IEventBus.class ? container.getEventBus() : parameter == ModContainer.class ? container : dist;
        }
        constructor.newInstance(arguments);
    }
}
