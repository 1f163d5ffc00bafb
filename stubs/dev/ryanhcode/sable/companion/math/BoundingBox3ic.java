// Stand-in for Sable's BoundingBox3ic: an integer box, corners included.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.core.BlockPos;

public record BoundingBox3ic(BlockPos min, BlockPos max) {
    public boolean contains(int x, int y, int z) {
        return x >= min.getX() && x <= max.getX() && y >= min.getY() && y <= max.getY() && z >= min.getZ() && z <= max.getZ();
    }
}
