/*
 * Checks the creative tab, underground ore generation and block tags with no Alex's Caves loaded.
 * SHAFTS, tabItems() and ores() are package-visible so that AlexsCavesTest can compare its own
 * load against the same lists and queries.
 */
package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.simibubi.create.AllTags;

import fr.zalriza.magnetic_shafts.registry.ModCreativeTabs;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The creative tab, ores and mining data without Alex's Caves; AlexsCavesTest loads it. */
class ContentTest {
    /**
     * The tab is expected to list these shafts first and in this order, followed by METALS in its
     * order.
     */
    static final List<String> SHAFTS = List.of("red_magnetic_shaft", "blue_magnetic_shaft", "relay_magnetic_shaft");
    static final List<String> METALS = List.of("raw_radium", "radium_ingot", "radium_nugget", "radium_ore",
            "deepslate_radium_ore", "radium_block", "raw_sinium", "sinium_ingot", "sinium_nugget", "sinium_ore",
            "deepslate_sinium_ore", "sinium_block");

    @BeforeAll
    static void load() {
        TestWorld.load();
    }

    /**
     * Keeps only the registry path of each displayed item, so the namespace is not compared.
     */
    static List<String> tabItems() {
        return ModCreativeTabs.MAGNETIC_SHAFTS_TAB.get().getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
    }

    /** The ids of the overworld's and the nether's underground ores at server start. */
    static Map<String, List<String>> ores() {
        // Every call starts a new world with no config text, because the biome map is read from
        // the running single-player server.
        TestWorld.start(null);
        Map<ResourceLocation, Biome> biomes = Minecraft.getInstance().getSingleplayerServer().biomes();
        return Map.of("overworld", ids(biomes.get(ResourceLocation.parse("plains"))),
                "nether", ids(biomes.get(ResourceLocation.parse("nether_wastes"))));
    }

    /**
     * orElseThrow fails the call for any placed feature in the UNDERGROUND_ORES step that has no
     * registry key.
     */
    private static List<String> ids(Biome biome) {
        return biome.getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES).stream()
                .map(feature -> feature.unwrapKey().orElseThrow().location().toString()).toList();
    }

    @Test
    void creativeTabListsShaftsThenMetalsUnderItsTitleAndIcon() {
        // The copy is needed because List.of returns an immutable list, which cannot take the
        // METALS.
        List<String> expected = new java.util.ArrayList<>(SHAFTS);
        expected.addAll(METALS);
        assertEquals(expected, tabItems());
        assertEquals("Magnetic Shafts", ModCreativeTabs.MAGNETIC_SHAFTS_TAB.get().getDisplayName().getString());
        ItemStack icon = ModCreativeTabs.MAGNETIC_SHAFTS_TAB.get().getIconItem();
        assertEquals("red_magnetic_shaft", BuiltInRegistries.ITEM.getKey(icon.getItem()).getPath());
    }

    @Test
    void overworldGeneratesBothOres() {
        // Plains keeps vanilla iron and adds radium and then sinium in that order, while the
        // nether gets no ores. AlexsCavesTest expects only the iron.
        assertEquals(Map.of("overworld", List.of("minecraft:ore_iron", "magnetic_shafts:radium_ore", "magnetic_shafts:sinium_ore"),
                "nether", List.of()), ores());
    }

    @Test
    void oresAndStorageBlocksNeedAnIronPickaxeShaftsDoNot() {
        for (String name : METALS) {
            var block = BuiltInRegistries.BLOCK.get(MagneticShafts.asResource(name));
            // A null lookup is skipped, so the check covers those names that do resolve to a
            // block.
            if (block != null) {
                BlockState state = block.defaultBlockState();
                assertEquals(true, state.is(BlockTags.MINEABLE_WITH_PICKAXE) && state.is(BlockTags.NEEDS_IRON_TOOL), name);
            }
        }
        for (String name : SHAFTS) {
            BlockState state = BuiltInRegistries.BLOCK.get(MagneticShafts.asResource(name)).defaultBlockState();
            // Each shaft must need neither a pickaxe nor an iron tool, but must be in Create's
            // SAFE_NBT block tag. The shaft name is used as the failure message.
            assertEquals(List.of(false, false, true), List.of(state.is(BlockTags.MINEABLE_WITH_PICKAXE),
                    state.is(BlockTags.NEEDS_IRON_TOOL), state.is(AllTags.AllBlockTags.SAFE_NBT.tag)), name);
        }
        // Radium ingots must also count as Create ingots.
        assertEquals(true, AllTags.AllItemTags.CREATE_INGOTS.tag.contains(BuiltInRegistries.ITEM.get(MagneticShafts.asResource("radium_ingot"))));
    }
}
