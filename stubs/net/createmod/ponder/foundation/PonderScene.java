// Stand-in for Ponder's PonderScene: a scene's world and the elements its instructions created.
package net.createmod.ponder.foundation;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.level.PonderLevel;

public class PonderScene {
    private final PonderLevel world = new PonderLevel();
    private final Map<ElementLink<?>, Object> elements = new HashMap<>();

    public PonderLevel getWorld() {
        return world;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> resolveOptional(ElementLink<T> link) {
        return Optional.ofNullable((T) elements.get(link));
    }
}
