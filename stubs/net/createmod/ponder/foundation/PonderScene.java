// Stand-in for Ponder's PonderScene: one story board's world, elements, texts and steps, played tick by tick.
package net.createmod.ponder.foundation;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.foundation.instruction.PonderInstruction;
import net.neoforged.fml.Mixins;

public class PonderScene implements SceneBuilder {
    /** Set by the story board's title. */
    public String id;
    /** The texts shown so far. */
    public final List<String> texts = new ArrayList<>();
    /** The sections shown so far. */
    public final List<WorldSectionElement> sections = new ArrayList<>();
    private final PonderLevel world = Mixins.create(PonderLevel.class);
    private final Map<ElementLink<?>, Object> elements = new HashMap<>();
    private final Deque<PonderInstruction> schedule = new ArrayDeque<>();
    private final List<PonderInstruction> running = new ArrayList<>();

    public PonderLevel getWorld() {
        return world;
    }

    @Override
    public PonderScene getScene() {
        return this;
    }

    @Override
    public void addInstruction(PonderInstruction instruction) {
        schedule.add(instruction);
    }

    @Override
    public void addInstruction(Consumer<PonderScene> action) {
        addInstruction(PonderInstruction.simple(action));
    }

    public <T> void linkElement(T element, ElementLink<T> link) {
        elements.put(link, element);
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> resolveOptional(ElementLink<T> link) {
        return Optional.ofNullable((T) elements.get(link));
    }

    /** Starts the next steps up to a blocking one, ticks every running step; false once all have run. */
    public boolean tick() {
        while (!schedule.isEmpty() && running.stream().noneMatch(PonderInstruction::isBlocking)) {
            PonderInstruction next = schedule.poll();
            next.reset(this);
            running.add(next);
        }
        for (PonderInstruction instruction : List.copyOf(running)) {
            instruction.tick(this);
        }
        running.removeIf(PonderInstruction::isComplete);
        return !schedule.isEmpty() || !running.isEmpty();
    }

    public void play() {
        while (tick()) {
        }
    }
}
