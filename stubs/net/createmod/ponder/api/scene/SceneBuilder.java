// Stand-in for Ponder's SceneBuilder: adds instructions to the scene being built.
package net.createmod.ponder.api.scene;

import java.util.function.Consumer;

import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.instruction.PonderInstruction;

public interface SceneBuilder {
    PonderScene getScene();

    default void addInstruction(PonderInstruction instruction) {
        getScene().schedule.add(instruction);
    }

    default void addInstruction(Consumer<PonderScene> action) {
        addInstruction(PonderInstruction.simple(action));
    }
}
