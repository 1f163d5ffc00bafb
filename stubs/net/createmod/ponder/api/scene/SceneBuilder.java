// Stand-in for Ponder's SceneBuilder; the stand-in host does not play scenes.
package net.createmod.ponder.api.scene;

import java.util.function.Consumer;

import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.instruction.PonderInstruction;

public interface SceneBuilder {
    void addInstruction(PonderInstruction instruction);

    void addInstruction(Consumer<PonderScene> action);
}
