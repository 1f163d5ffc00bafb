// Stand-in for Sable's Pose3d: turns plot coordinates about a pivot, then moves the pivot to a world position (JOML).
package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniond;
import org.joml.Quaterniondc;
import org.joml.Vector3d;

public record Pose3d(Vec3 position, Quaterniondc orientation, Vec3 pivot) implements Pose3dc {
    @Override
    public Vec3 transformPosition(Vec3 plot) {
        return transformNormal(plot.subtract(pivot)).add(position);
    }

    @Override
    public Vec3 transformPositionInverse(Vec3 world) {
        Vector3d v = new Quaterniond(orientation).conjugate().transform(new Vector3d(world.x - position.x, world.y - position.y, world.z - position.z));
        return new Vec3(v.x, v.y, v.z).add(pivot);
    }

    @Override
    public Vec3 transformNormal(Vec3 normal) {
        Vector3d v = orientation.transform(new Vector3d(normal.x, normal.y, normal.z));
        return new Vec3(v.x, v.y, v.z);
    }
}
