/*
 * A shaft whose REVERSED state flag picks which end of its axis is the transmitter side and which
 * is the receiver side. Placement sets the flag from where the player is looking, and two static
 * helpers turn the flag into axis directions. It shares the magnetic block entity, the animated
 * rendering and the empty-hand reset and particle clicks with the coloured shafts. It reports
 * shaft ends only on its own axis.
 */
package fr.zalriza.magnetic_shafts.block;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock;

import fr.zalriza.magnetic_shafts.registry.ModBlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class MagneticRelayBlock extends ShaftBlock {

    /**
     * Kept in the block state, so it is saved with the block and the visual and the side helpers
     * can read it.
     */
    public static final BooleanProperty REVERSED = BooleanProperty.create("reversed");

    public MagneticRelayBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_GRAY)
                .requiresCorrectToolForDrops()
                .strength(1.5F)
                .noOcclusion());
        // By default a relay is not reversed: the transmitter is at the positive end of its axis.
        registerDefaultState(defaultBlockState()
                .setValue(REVERSED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Super adds the shaft's own properties such as AXIS first, and REVERSED is added on top,
        // so every state holds both.
        super.createBlockStateDefinition(builder);
        builder.add(REVERSED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Super chooses the axis. A null result means placement was refused, and it is returned as
        // it is.
        BlockState state = super.getStateForPlacement(context);
        if (state == null)
            return null;

        Direction.Axis axis = state.getValue(AXIS);
        // With no player, the relay keeps the default, non-reversed state.
        if (context.getPlayer() != null) {
            // Reverse the relay when the player looks towards the negative end of the axis
            Vec3 look = context.getPlayer().getLookAngle();
            // Only the part of the look vector along the placed axis counts. Example: axis X and a
            // look of (-0.7, -0.2, 0.7) give -0.7, so the relay is reversed; a part of exactly 0
            // leaves it non-reversed.
            double component = switch (axis) {
                case X -> look.x;
                case Y -> look.y;
                case Z -> look.z;
            };
            if (component < 0)
                state = state.setValue(REVERSED, true);
        }
        return state;
    }

    public static Direction.AxisDirection getTransmitterSide(BlockState state) {
        // A non-reversed relay transmits at the positive end and receives at the negative end.
        // Reversing swaps both, so the two helpers always return opposite directions.
        return state.getValue(REVERSED) ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE;
    }

    public static Direction.AxisDirection getReceiverSide(BlockState state) {
        return state.getValue(REVERSED) ? Direction.AxisDirection.POSITIVE : Direction.AxisDirection.NEGATIVE;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Drawn only by the block-entity visual, which also flips the model for a reversed relay.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                              Player player, BlockHitResult hit) {
        // Same clicks as the coloured shafts: sneaking with an empty hand resets the breaker on
        // the server, and a plain empty-hand click shows particles on the client.
        if (player.getMainHandItem().isEmpty()
                && player.isShiftKeyDown()
                && level.getBlockEntity(pos) instanceof MagneticShaftBlockEntity receiver) {
            if (!level.isClientSide) {
                receiver.resetMagnetic();
            }
            return InteractionResult.SUCCESS;
        }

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
        // Shares the magnetic block entity type, so relays link and trip like the coloured shafts.
        return ModBlockEntityTypes.MAGNETIC_SHAFT.get();
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // Both faces on the axis count as shaft ends, whichever is the transmitter; faces on the
        // other two axes never connect.
        return face.getAxis() == state.getValue(AXIS);
    }
}
