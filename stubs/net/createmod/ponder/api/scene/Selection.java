// Stand-in for Ponder's Selection: a set of positions in the scene.
package net.createmod.ponder.api.scene;

import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;

public final class Selection implements Iterable<BlockPos> {
    private final List<BlockPos> positions;

    Selection(List<BlockPos> positions) {
        this.positions = positions;
    }

    @Override
    public Iterator<BlockPos> iterator() {
        return positions.iterator();
    }
}
