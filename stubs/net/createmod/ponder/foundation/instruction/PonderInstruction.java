// Stand-in for Ponder's PonderInstruction: one step of a scene.
package net.createmod.ponder.foundation.instruction;

import java.util.function.Consumer;

import net.createmod.ponder.foundation.PonderScene;

public abstract class PonderInstruction {
    public boolean isBlocking() {
        return false;
    }

    public void reset(PonderScene scene) {
    }

    public abstract boolean isComplete();

    public abstract void tick(PonderScene scene);

    /** A step that runs once. */
    public static PonderInstruction simple(Consumer<PonderScene> action) {
        return new PonderInstruction() {
            private boolean done;

            @Override
            public boolean isComplete() {
                return done;
            }

            @Override
            public void tick(PonderScene scene) {
                action.accept(scene);
                done = true;
            }
        };
    }
}
