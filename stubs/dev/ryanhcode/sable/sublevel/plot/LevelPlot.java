// Stand-in for Sable's LevelPlot: the blocks of one sub-level, kept in chunks of the same level.
package dev.ryanhcode.sable.sublevel.plot;

import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.sublevel.SubLevel;

public record LevelPlot(SubLevel getSubLevel, BoundingBox3ic getBoundingBox) {
}
