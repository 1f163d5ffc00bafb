// Stand-in for Minecraft's EntityBlock: a block that holds a block entity, which the level ticks through it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface EntityBlock {
    BlockEntity newBlockEntity(BlockPos pos, BlockState state);

    default void tick(BlockEntity blockEntity) {
    }
}
