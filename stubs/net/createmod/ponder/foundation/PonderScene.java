// Stand-in for Ponder's PonderScene: a scene's world, its instructions in order, its texts and elements.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.foundation.instruction.PonderInstruction;

public class PonderScene {
    public final List<PonderInstruction> schedule = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    public final Map<ElementLink<?>, Object> elements = new HashMap<>();
    public String id;
    public String title;
    private final PonderLevel world = new PonderLevel();

    public PonderLevel getWorld() {
        return world;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> resolveOptional(ElementLink<T> link) {
        return Optional.ofNullable((T) elements.get(link));
    }
}
