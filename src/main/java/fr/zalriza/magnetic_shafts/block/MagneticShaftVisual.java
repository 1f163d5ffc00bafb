/*
 * Flywheel visual shared by the three magnetic blocks: one partial model that rotates on the
 * block's axis. The model is chosen by block class, and its facing is flipped for a reversed
 * relay.
 */
package fr.zalriza.magnetic_shafts.block;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.SingleAxisRotatingVisual;

import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.model.Models;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import fr.zalriza.magnetic_shafts.registry.ModPartialModels;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class MagneticShaftVisual<T extends KineticBlockEntity> extends SingleAxisRotatingVisual<T> {
    public MagneticShaftVisual(VisualizationContext context, T blockEntity, float partialTick) {
        super(context, blockEntity, partialTick, getDirectionFrom(blockEntity),
                Models.partial(getPartialModel(blockEntity)));
    }

    /**
     * The direction passed to the base visual sets which way the model faces: DOWN for a reversed
     * relay, UP for the coloured shafts and a non-reversed relay.
     */
    private static Direction getDirectionFrom(KineticBlockEntity blockEntity) {
        BlockState state = blockEntity.getBlockState();
        // The instanceof check must come first, because only relay states have REVERSED, and
        // reading a missing property from a block state throws.
        if (state.getBlock() instanceof MagneticRelayBlock
                && state.getValue(MagneticRelayBlock.REVERSED)) {
            return Direction.DOWN;
        }
        return Direction.UP;
    }

    private static PartialModel getPartialModel(KineticBlockEntity blockEntity) {
        if (blockEntity.getBlockState().getBlock() instanceof RedMagneticShaftBlock) {
            return ModPartialModels.RED_MAGNETIC_SHAFT;
        } else if (blockEntity.getBlockState().getBlock() instanceof BlueMagneticShaftBlock) {
            return ModPartialModels.BLUE_MAGNETIC_SHAFT;
        }
        // Any block that is neither the red nor the blue shaft gets the relay model.
        return ModPartialModels.RELAY_MAGNETIC_SHAFT;
    }
}
