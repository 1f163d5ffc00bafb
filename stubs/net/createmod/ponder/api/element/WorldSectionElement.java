// Stand-in for Ponder's WorldSectionElement: a shown part of a scene's world, with its offset and rotation.
package net.createmod.ponder.api.element;

import net.minecraft.world.phys.Vec3;

public class WorldSectionElement {
    private Vec3 offset = Vec3.ZERO;
    private Vec3 rotation = Vec3.ZERO;

    public Vec3 getAnimatedOffset() {
        return offset;
    }

    public void setAnimatedRotation(Vec3 rotation, boolean force) {
        this.rotation = rotation;
    }
}
