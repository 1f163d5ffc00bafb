// Stand-in for Create's DirectionalAxisKineticBlock (the speedometer's kind): FACING plus which axis it turns on.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class DirectionalAxisKineticBlock extends KineticBlock {
    public static final BooleanProperty AXIS_ALONG_FIRST_COORDINATE = BooleanProperty.create("axis_along_first");

    public DirectionalAxisKineticBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.FACING, AXIS_ALONG_FIRST_COORDINATE);
    }

    /** The first of the two axes across FACING (X before Y before Z) when AXIS_ALONG_FIRST_COORDINATE, else the second. */
    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        Direction.Axis facing = state.getValue(BlockStateProperties.FACING).getAxis();
        Direction.Axis[] across = facing == Direction.Axis.X ? new Direction.Axis[]{Direction.Axis.Y, Direction.Axis.Z}
                : facing == Direction.Axis.Y ? new Direction.Axis[]{Direction.Axis.X, Direction.Axis.Z}
                : new Direction.Axis[]{Direction.Axis.X, Direction.Axis.Y};
        return across[state.getValue(AXIS_ALONG_FIRST_COORDINATE) ? 0 : 1];
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        return face.getAxis() == getRotationAxis(state);
    }
}
