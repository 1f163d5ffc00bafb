// Stand-in for Create's DirectionalAxisKineticBlock (the speedometer's kind): FACING plus which axis across it turns.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Turns about FACING's axis here; Create's turns about the cross axis axis_along_first picks.
 */
public class DirectionalAxisKineticBlock extends KineticBlock {
    public static final BooleanProperty AXIS_ALONG_FIRST_COORDINATE = BooleanProperty.create("axis_along_first");

    public DirectionalAxisKineticBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.FACING, AXIS_ALONG_FIRST_COORDINATE);
    }
}
