// Stand-in for Ponder's PonderInstruction: one step of a scene; a plain step runs in a single tick.
package net.createmod.ponder.foundation.instruction;

import java.util.function.Consumer;

import net.createmod.ponder.foundation.PonderScene;

public abstract class PonderInstruction {
    public static PonderInstruction simple(Consumer<PonderScene> action) {
        return new PonderInstruction() {
            @Override
            public void tick(PonderScene scene) {
                action.accept(scene);
            }
        };
    }

    /** A blocking step holds back the steps after it until it is complete. */
    public boolean isBlocking() {
        return false;
    }

    public boolean isComplete() {
        return true;
    }

    public void reset(PonderScene scene) {
    }

    public abstract void tick(PonderScene scene);
}
