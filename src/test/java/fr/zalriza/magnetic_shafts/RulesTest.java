/*
 * Unit-tests pure rule helpers without a world: MagneticAlignment.accepts for the geometry a link
 * needs, and LoadShedding's demand sum and highest-demand pick over small string graphs.
 */
package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.zalriza.magnetic_shafts.kinetics.LoadShedding;
import fr.zalriza.magnetic_shafts.kinetics.MagneticAlignment;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RulesTest {
    /**
     * Fixes the range argument at 16, so each case varies only the geometry, the angle limit and
     * the lateral limit.
     */
    private static boolean accepts(double distance, double txProjection, double rxProjection, double axisDot, double angle, double lateral) {
        return MagneticAlignment.accepts(distance, txProjection, rxProjection, axisDot, 16, angle, lateral);
    }

    @Test
    void alignmentChecksDistanceAngleAndLateralOffset() {
        assertTrue(accepts(6, 6, -6, 1, 0, 1.0E-5));
        assertFalse(accepts(0.5, 0.5, -0.5, 1, 10, 0.375));
        // 16.5 is past the range of 16 the helper passes; 0.5 above is expected to be too close.
        assertFalse(accepts(16.5, 16.5, -16.5, 1, 10, 0.375));
        // 0.3 blocks off the axis over 6 blocks: within 0.375 and 10 degrees, not within an exact line.
        double projection = Math.sqrt(36 - 0.09);
        assertTrue(accepts(6, projection, -projection, 1, 10, 0.375));
        assertFalse(accepts(6, projection, -projection, 1, 0, 1.0E-5));
        assertFalse(accepts(6, projection, -projection, 1, 10, 0.25));
        double tilted = Math.cos(Math.toRadians(15));
        // cos 15 degrees is about 0.966, so the axes are 15 degrees apart, past the 10-degree
        // limit; opposite axes (dot -1) are accepted.
        assertFalse(accepts(6, 6, -6, tilted, 10, 0.375));
        assertTrue(accepts(6, 6, -6, -1, 10, 0.375));
    }

    @Test
    void demandCountsSharedChildrenAndCyclesOnceAndClampsAtZero() {
        Map<String, List<String>> children = Map.of("a", List.of("b", "c"), "b", List.of("d"), "c", List.of("d"), "d", List.of("a"));
        Map<String, Double> costs = Map.of("a", 1.0, "b", 2.0, "c", 3.0, "d", 4.0);
        // 1 + 2 + 3 + 4 = 10: d, reached through both b and c, and a, reached again from d, are
        // each counted once.
        assertEquals(10.0, LoadShedding.demand("a", children, costs));
        // 1 + (-5) = -4, which the test expects clamped to 0.
        assertEquals(0.0, LoadShedding.demand("x", Map.of("x", List.of("y")), Map.of("x", 1.0, "y", -5.0)));
    }

    @Test
    void highestDemandBreaksTiesAndSkipsTheEmptyCase() {
        Map<String, Double> costs = Map.of("a", 3.0, "b", 3.0, "c", 1.0, "z", -2.0);
        // a and b tie at 3 and the comparator picks a; an empty list and a lone candidate at -2
        // both give null.
        assertEquals("a", LoadShedding.highestDemand(List.of("b", "c", "a"), Map.of(), costs, Comparator.naturalOrder()));
        assertNull(LoadShedding.highestDemand(List.of(), Map.of(), costs, Comparator.naturalOrder()));
        assertNull(LoadShedding.highestDemand(List.of("z"), Map.of(), costs, Comparator.<String>naturalOrder()));
    }
}
