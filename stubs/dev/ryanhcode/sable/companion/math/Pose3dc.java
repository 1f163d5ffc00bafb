// Stand-in for Sable's Pose3dc: maps a sub-level's plot coordinates to world coordinates.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.Vec3;

public interface Pose3dc {
    Vec3 transformPosition(Vec3 plot);

    Vec3 transformPositionInverse(Vec3 world);

    Vec3 transformNormal(Vec3 normal);
}
