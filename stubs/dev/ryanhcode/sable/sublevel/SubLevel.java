// Stand-in for Sable's SubLevel: a moving structure, a plot of blocks and the pose that places it in the world.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.SubLevelAccess;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;

public class SubLevel implements SubLevelAccess {
    private final LevelPlot plot;
    private Pose3d pose;

    public SubLevel(BoundingBox3ic box, Pose3d pose) {
        this.plot = new LevelPlot(this, box);
        this.pose = pose;
    }

    public LevelPlot getPlot() {
        return plot;
    }

    @Override
    public Pose3dc logicalPose() {
        return pose;
    }

    /** Moves or turns the sub-level. */
    public void setPose(Pose3d pose) {
        this.pose = pose;
    }
}
