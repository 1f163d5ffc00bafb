// Stand-in for Sable's SubLevelContainer: the sub-levels of one level, found by the chunks of their plots.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class SubLevelContainer {
    private static final Map<Level, SubLevelContainer> CONTAINERS = new WeakHashMap<>();
    private final List<SubLevel> subLevels = new ArrayList<>();

    public static SubLevelContainer getContainer(Level level) {
        return CONTAINERS.computeIfAbsent(level, ignored -> new SubLevelContainer());
    }

    /** Makes the blocks in the box a sub-level placed by the pose. */
    public SubLevel create(BoundingBox3ic box, Pose3d pose) {
        SubLevel subLevel = new SubLevel(box, pose);
        subLevels.add(subLevel);
        return subLevel;
    }

    public LevelPlot getPlot(ChunkPos chunk) {
        for (SubLevel subLevel : subLevels) {
            BoundingBox3ic box = subLevel.getPlot().getBoundingBox();
            if (chunk.x() >= box.min().getX() >> 4 && chunk.x() <= box.max().getX() >> 4
                    && chunk.z() >= box.min().getZ() >> 4 && chunk.z() <= box.max().getZ() >> 4) {
                return subLevel.getPlot();
            }
        }
        return null;
    }

    public List<SubLevel> getAllSubLevels() {
        return subLevels;
    }
}
