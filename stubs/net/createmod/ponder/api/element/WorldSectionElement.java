// Stand-in for Ponder's WorldSectionElement: a shown part of a scene's world, moved and turned as a whole.
package net.createmod.ponder.api.element;

import net.createmod.ponder.api.scene.Selection;
import net.minecraft.world.phys.Vec3;

public class WorldSectionElement {
    public final Selection selection;
    public Vec3 offset = Vec3.ZERO;
    public Vec3 rotation = Vec3.ZERO;

    public WorldSectionElement(Selection selection) {
        this.selection = selection;
    }

    public Vec3 getAnimatedOffset() {
        return offset;
    }

    public void setAnimatedRotation(Vec3 rotation, boolean force) {
        this.rotation = rotation;
    }
}
