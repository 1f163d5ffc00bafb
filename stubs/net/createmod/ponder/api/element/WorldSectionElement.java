// Stand-in for Ponder's WorldSectionElement: a shown part of a scene's world; the stand-in host does not move or turn it.
package net.createmod.ponder.api.element;

import net.minecraft.world.phys.Vec3;

public class WorldSectionElement {
    public Vec3 getAnimatedOffset() {
        return Vec3.ZERO;
    }

    public void setAnimatedRotation(Vec3 rotation, boolean force) {
    }
}
