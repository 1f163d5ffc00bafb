/*
 * Measures how much load sits under a node of a source-to-children tree, and picks the receiver
 * carrying the most. highestDemand calls demand once for each candidate.
 */
package fr.zalriza.magnetic_shafts.kinetics;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LoadShedding {
    private LoadShedding() {
    }

    /**
     * Walks breadth-first and counts each node once, even when it is reached twice. A missing cost
     * counts as zero, and a negative total clamps to 0: a root of 2 with children 3 and -10 gives
     * -5, returned as 0.
     */
    public static <T> double demand(T root, Map<T, List<T>> children, Map<T, Double> costs) {
        Set<T> seen = new HashSet<>();
        Deque<T> queue = new ArrayDeque<>();
        queue.add(root);
        double total = 0.0;

        while (!queue.isEmpty()) {
            T value = queue.removeFirst();
            if (!seen.add(value)) {
                continue;
            }
            total += costs.getOrDefault(value, 0.0);
            queue.addAll(children.getOrDefault(value, List.of()));
        }
        return Math.max(0.0, total);
    }

    public static <T> T highestDemand(
            Collection<T> receivers,
            Map<T, List<T>> children,
            Map<T, Double> costs,
            Comparator<T> tieBreaker
    ) {
        T best = null;
        double bestDemand = 0.0;
        for (T receiver : receivers) {
            double receiverDemand = demand(receiver, children, costs);
            // Only positive demand can win, because bestDemand starts at 0. Equal demand goes to
            // whichever receiver the tieBreaker orders first, and null means no receiver exceeded
            // 0.
            if (receiverDemand > bestDemand
                    || (receiverDemand == bestDemand
                    && receiverDemand > 0.0
                    && best != null
                    && tieBreaker.compare(receiver, best) < 0)) {
                best = receiver;
                bestDemand = receiverDemand;
            }
        }
        return best;
    }
}
