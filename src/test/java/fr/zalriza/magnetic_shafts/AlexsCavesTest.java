package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** With Alex's Caves loaded, its ores and metals replace the mod's own. */
class AlexsCavesTest {
    @BeforeAll
    static void load() {
        TestWorld.load("alexscaves");
    }

    @Test
    void tabListsOnlyTheShaftsAndTheOresAreRemoved() {
        assertEquals(ContentTest.SHAFTS, ContentTest.tabItems());
        assertEquals(Map.of("overworld", List.of("minecraft:ore_iron"), "nether", List.of()), ContentTest.ores());
    }
}
