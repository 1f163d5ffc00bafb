// Stand-in for Create's AllBlocks: the Create blocks the mod and its scenes place, registered when this class loads.
package com.simibubi.create;

import com.simibubi.create.content.kinetics.base.DirectionalAxisKineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlockEntity;
import com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock;
import com.tterrag.registrate.util.entry.BlockEntry;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class AllBlocks {
    private static final Set<Block> KINETIC_BLOCKS = new HashSet<>();
    private static final Set<Block> MOTORS = new HashSet<>();
    /** The block entity of Create's plain kinetic blocks: it holds a speed. */
    public static final BlockEntityType<KineticBlockEntity> KINETIC = new BlockEntityType<>(
            (pos, state) -> new KineticBlockEntity(AllBlocks.KINETIC, pos, state), KINETIC_BLOCKS);
    public static final BlockEntityType<CreativeMotorBlockEntity> MOTOR = new BlockEntityType<>(
            (pos, state) -> new CreativeMotorBlockEntity(AllBlocks.MOTOR, pos, state), MOTORS);

    public static final BlockEntry<ShaftBlock> SHAFT = register("shaft", KINETIC_BLOCKS, new ShaftBlock(props()));
    /**
     * Cogwheel and gearbox are plain ShaftBlocks in this stub, while Create gives each its own
     * block class.
     */
    public static final BlockEntry<ShaftBlock> COGWHEEL = register("cogwheel", KINETIC_BLOCKS, new ShaftBlock(props()));
    public static final BlockEntry<DirectionalAxisKineticBlock> SPEEDOMETER = register("speedometer", KINETIC_BLOCKS,
            new DirectionalAxisKineticBlock(props()));
    /**
     * A bare facing KineticBlock with the plain kinetic block entity here, unlike Create's
     * windmill bearing block and its bearing block entity.
     */
    public static final BlockEntry<KineticBlock> WINDMILL_BEARING = register("windmill_bearing", KINETIC_BLOCKS, facing());
    public static final BlockEntry<ShaftBlock> GEARBOX = register("gearbox", KINETIC_BLOCKS, new ShaftBlock(props()));
    public static final BlockEntry<KineticBlock> CREATIVE_MOTOR = register("creative_motor", MOTORS, new KineticBlock(props()) {
        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(BlockStateProperties.FACING);
        }

        @Override
        public BlockEntityType<CreativeMotorBlockEntity> getBlockEntityType() {
            return MOTOR;
        }
    });
    public static final BlockEntry<Block> ANDESITE_CASING = register("andesite_casing", new HashSet<>(), new Block(props()));

    private AllBlocks() {
    }

    private static BlockBehaviour.Properties props() {
        return BlockBehaviour.Properties.of();
    }

    private static KineticBlock facing() {
        return new KineticBlock(props()) {
            @Override
            protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
                builder.add(BlockStateProperties.FACING);
            }
        };
    }

    private static <T extends Block> BlockEntry<T> register(String name, Set<Block> holders, T block) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("create", name);
        holders.add(BuiltInRegistries.BLOCK.register(id, block));
        return new BlockEntry<>(ResourceKey.create(Registries.BLOCK, id));
    }
}
