/*
 * Checks everything a plain load registers. Every block has a matching block item, and the
 * magnetic shaft block entity type accepts only the three shaft blocks. The metal items, the
 * creative tab and the ore biome-modifier serializer must all exist. One server config must give
 * its default values once a world starts, three partial models must be registered in order, and
 * one Ponder plugin must be present.
 */
package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import fr.zalriza.magnetic_shafts.registry.ModBlockEntityTypes;

import java.util.List;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @BeforeAll
    static void load() {
        TestWorld.load();
    }

    /**
     * Prefixes the path with the mod's namespace through asResource.
     */
    private static ResourceLocation id(String path) {
        return MagneticShafts.asResource(path);
    }

    @Test
    void loaderRegistersEveryEntryConfigAndClientSetup() {
        for (String name : List.of("red_magnetic_shaft", "blue_magnetic_shaft", "relay_magnetic_shaft", "radium_ore",
                "deepslate_radium_ore", "radium_block", "sinium_ore", "deepslate_sinium_ore", "sinium_block")) {
            Block block = BuiltInRegistries.BLOCK.get(id(name));
            assertNotNull(block, name);
            // The pattern match also requires that the block item wraps this exact block instance.
            assertTrue(BuiltInRegistries.ITEM.get(id(name)) instanceof BlockItem item && item.getBlock() == block, name);
            // isValid must be true for names containing "magnetic_shaft" and false for the ore and
            // storage blocks.
            assertEquals(name.contains("magnetic_shaft"), ModBlockEntityTypes.MAGNETIC_SHAFT.get().isValid(block.defaultBlockState()), name);
        }
        for (String name : List.of("raw_radium", "radium_ingot", "radium_nugget", "raw_sinium", "sinium_ingot", "sinium_nugget")) {
            assertNotNull(BuiltInRegistries.ITEM.get(id(name)), name);
        }
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(id("magnetic_shafts")));
        assertNotNull(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.get(id("optional_ores")));

        // The first entry in ModConfig.CONFIGS is expected to be this mod's server config.
        ModConfig config = ModConfig.CONFIGS.get(0);
        assertEquals(ModConfig.Type.SERVER, config.getType());
        assertEquals("magnetic_shafts-server.toml", config.getFileName());
        // The values are read only after a world starts, since this is a server config.
        TestWorld.start(null);
        // The defaults are a range of 16, protection on, a 10 degree angle and a 0.375 block
        // sideways offset. OverloadTest and LinkRulesTest override the range through config text.
        assertEquals(16, Config.RANGE.get());
        assertTrue(Config.OVERLOAD_PROTECTION.get());
        assertEquals(10.0, Config.ALIGNMENT_ANGLE.get());
        assertEquals(0.375, Config.LATERAL_OFFSET.get());

        // The partial models must be registered in the order red, blue, relay.
        assertEquals(List.of(id("block/red_magnetic_shaft"), id("block/blue_magnetic_shaft"), id("block/relay_magnetic_shaft")),
                PartialModel.ALL.stream().map(PartialModel::modelLocation).toList());
        assertEquals(List.of("magnetic_shafts"), PonderIndex.getPlugins().stream().map(p -> p.getModId()).toList());
    }
}
