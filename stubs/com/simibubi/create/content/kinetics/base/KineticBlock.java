// Stand-in for Create's kinetic blocks: a rotating block whose block entity the level ticks.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.AllBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class KineticBlock extends Block implements IRotate, EntityBlock {
    public KineticBlock(Properties properties) {
        super(properties);
    }

    /** AXIS when the block has one, else the axis of FACING. */
    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.hasProperty(BlockStateProperties.AXIS) ? state.getValue(BlockStateProperties.AXIS)
                : state.getValue(BlockStateProperties.FACING).getAxis();
    }

    /** A shaft sticks out of the FACING side only. */
    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        return state.hasProperty(BlockStateProperties.FACING) && state.getValue(BlockStateProperties.FACING) == face;
    }

    public BlockEntityType<? extends KineticBlockEntity> getBlockEntityType() {
        return AllBlocks.KINETIC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return getBlockEntityType().create(pos, state);
    }

    @Override
    public void tick(BlockEntity blockEntity) {
        ((KineticBlockEntity) blockEntity).tick();
    }
}
