/*
 * A shaft block that uses the shared magnetic block entity type. Its model is drawn by the block
 * entity's visual, not by a static block model. Empty-hand clicks either reset a tripped overload
 * breaker or show this block's magnetic connections as particles.
 */
package fr.zalriza.magnetic_shafts.block;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock;

import fr.zalriza.magnetic_shafts.registry.ModBlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlueMagneticShaftBlock extends ShaftBlock {
    public BlueMagneticShaftBlock() {
        super(BlockBehaviour.Properties.of()
                .strength(1.5F)
                .requiresCorrectToolForDrops()
                .noOcclusion());
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // ENTITYBLOCK_ANIMATED skips the baked block model, so the shaft is drawn only by its
        // block-entity visual and is not drawn twice.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // Sneaking with an empty main hand resets the breaker. The reset runs on the server only,
        // but both sides return SUCCESS, so the client plays the swing and does not fall through
        // to the particle branch.
        if (player.getMainHandItem().isEmpty()
                && player.isShiftKeyDown()
                && level.getBlockEntity(pos) instanceof MagneticShaftBlockEntity receiver) {
            if (!level.isClientSide) {
                receiver.resetMagnetic();
            }
            return InteractionResult.SUCCESS;
        }

        // A plain empty-hand click shows connection particles on the client only. On the server
        // this case reaches PASS.
        if (level.isClientSide
                && player.getMainHandItem().isEmpty()
                && level.getBlockEntity(pos) instanceof MagneticShaftBlockEntity msbe) {
            msbe.spawnConnectionParticles();
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public BlockEntityType<? extends KineticBlockEntity> getBlockEntityType() {
        // All three magnetic blocks return this same type, so linking and the breaker do not
        // depend on the shaft's colour.
        return ModBlockEntityTypes.MAGNETIC_SHAFT.get();
    }
}
