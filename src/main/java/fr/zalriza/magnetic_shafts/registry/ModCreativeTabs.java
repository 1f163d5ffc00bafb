/*
 * Registers one creative tab through a NeoForge deferred register and fills it with the mod's
 * blocks and items. The displayItems callback runs when the game builds the tab contents, so the
 * Alex's Caves check happens then, not when this class loads. The tab exists only once register
 * has been given the mod event bus.
 */
package fr.zalriza.magnetic_shafts.registry;

import fr.zalriza.magnetic_shafts.compat.AlexsCavesCompat;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "magnetic_shafts");

    /**
     * withTabsBefore places this tab after the spawn egg tab. The icon supplier reads the red
     * shaft lazily, so it resolves only after blocks are registered.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAGNETIC_SHAFTS_TAB =
            CREATIVE_MODE_TABS.register("magnetic_shafts", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.magnetic_shafts.tab"))
                    .icon(() -> new ItemStack(ModBlocks.RED_MAGNETIC_SHAFT.get()))
                    .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                    .displayItems((parameters, output) -> {
                        // The three shafts are listed in every case, and this order is the order
                        // they appear in the tab.
                        output.accept(ModBlocks.RED_MAGNETIC_SHAFT.get());
                        output.accept(ModBlocks.BLUE_MAGNETIC_SHAFT.get());
                        output.accept(ModBlocks.RELAY_MAGNETIC_SHAFT.get());
                        // Own ores and metals are only listed when Alex's Caves is absent
                        if(!AlexsCavesCompat.enabled()) {

                            // For each metal the order is raw material, ingot, nugget, ore,
                            // deepslate ore, then storage block.
                            output.accept(ModItems.RAW_RADIUM.get());
                            output.accept(ModItems.RADIUM_INGOT.get());
                            output.accept(ModItems.RADIUM_NUGGET.get());
                            output.accept(ModBlocks.RADIUM_ORE.get());
                            output.accept(ModBlocks.DEEPSLATE_RADIUM_ORE.get());
                            output.accept(ModBlocks.RADIUM_BLOCK.get());
                            output.accept(ModItems.RAW_SINIUM.get());
                            output.accept(ModItems.SINIUM_INGOT.get());
                            output.accept(ModItems.SINIUM_NUGGET.get());
                            output.accept(ModBlocks.SINIUM_ORE.get());
                            output.accept(ModBlocks.DEEPSLATE_SINIUM_ORE.get());
                            output.accept(ModBlocks.SINIUM_BLOCK.get());
                        }
                    })
                    .build());

    public static void register(IEventBus modEventBus) {
        // Attaches the deferred register to the mod bus; without this call the tab above is never
        // registered.
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
