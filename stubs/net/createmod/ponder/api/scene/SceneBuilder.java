// Stand-in for Ponder's SceneBuilder: adds steps to the scene being built.
package net.createmod.ponder.api.scene;

import java.util.function.Consumer;

import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.instruction.PonderInstruction;

public interface SceneBuilder {
    PonderScene getScene();

    void addInstruction(PonderInstruction instruction);

    void addInstruction(Consumer<PonderScene> action);
}
