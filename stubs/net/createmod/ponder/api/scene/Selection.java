// Stand-in for Ponder's Selection: a set of positions in a scene.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public interface Selection extends Iterable<BlockPos> {
}
