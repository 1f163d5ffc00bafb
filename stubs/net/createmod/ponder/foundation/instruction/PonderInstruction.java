// Stand-in for Ponder's PonderInstruction: one step of a scene.
package net.createmod.ponder.foundation.instruction;

import net.createmod.ponder.foundation.PonderScene;

public abstract class PonderInstruction {
    public void reset(PonderScene scene) {
    }

    public abstract void tick(PonderScene scene);
}
