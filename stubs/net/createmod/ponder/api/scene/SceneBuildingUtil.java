// Stand-in for Ponder's SceneBuildingUtil: selections of scene positions.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public class SceneBuildingUtil {
    public SelectionUtil select() {
        return new SelectionUtil();
    }

    public static class SelectionUtil {
        public Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2) {
            return BlockPos.betweenClosed(x1, y1, z1, x2, y2, z2)::iterator;
        }

        public Selection position(BlockPos pos) {
            return java.util.List.of(pos)::iterator;
        }
    }
}
