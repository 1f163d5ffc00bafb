/*
 * Mod entry point: the loader calls the constructor with the mod event bus, which attaches the
 * shared Registrate to that bus. It then runs the block, item, block-entity and tab registration
 * classes, registers the optional-ores serializers and registers the server config. A nested
 * subscriber that exists only on the client then adds the partial models and the ponder plugin
 * during client setup.
 */
package fr.zalriza.magnetic_shafts;

import fr.zalriza.magnetic_shafts.compat.OptionalOresModifier;
import fr.zalriza.magnetic_shafts.ponder.ModPonderPlugin;
import fr.zalriza.magnetic_shafts.registry.ModBlockEntityTypes;
import fr.zalriza.magnetic_shafts.registry.ModBlocks;
import fr.zalriza.magnetic_shafts.registry.ModCreativeTabs;
import fr.zalriza.magnetic_shafts.registry.ModItems;
import fr.zalriza.magnetic_shafts.registry.ModPartialModels;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@Mod(MagneticShafts.MODID)
public final class MagneticShafts {
    public static final String MODID = "magnetic_shafts";

    /**
     * Builds an id in this mod's namespace; for example asResource("relay") gives
     * magnetic_shafts:relay.
     */
    public static ResourceLocation asResource(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    public MagneticShafts(IEventBus modEventBus, ModContainer modContainer) {
        // The Registrate's listeners are attached to the mod bus here, before the registration
        // classes run, and the bus fires its registry events only after the constructor returns.
        MagneticShaftsRegistrate.register(modEventBus);

        ModBlocks.register();
        ModItems.register();
        ModBlockEntityTypes.register();
        ModCreativeTabs.register(modEventBus);
        OptionalOresModifier.SERIALIZERS.register(modEventBus);

        // A SERVER config is loaded per world on the server side, not once at game start.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
    }

    /**
     * Loaded only on the physical client, since partial models and ponder scenes are client-side
     * content.
     */
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void setup(FMLClientSetupEvent event) {
            ModPartialModels.register();
            PonderIndex.addPlugin(new ModPonderPlugin());
        }
    }
}
