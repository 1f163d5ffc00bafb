// Stand-in for Ponder's TickingInstruction: a step that lasts a number of ticks, blocking the next ones or not.
package net.createmod.ponder.foundation.instruction;

import net.createmod.ponder.foundation.PonderScene;

public abstract class TickingInstruction extends PonderInstruction {
    protected final boolean blocking;
    protected final int totalTicks;
    protected int remainingTicks;

    public TickingInstruction(boolean blocking, int ticks) {
        this.blocking = blocking;
        this.totalTicks = ticks;
        this.remainingTicks = ticks;
    }

    @Override
    public boolean isBlocking() {
        return blocking;
    }

    @Override
    public boolean isComplete() {
        return remainingTicks <= 0;
    }

    @Override
    public void reset(PonderScene scene) {
        remainingTicks = totalTicks;
    }

    @Override
    public void tick(PonderScene scene) {
        if (remainingTicks > 0) {
            remainingTicks--;
        }
    }
}
