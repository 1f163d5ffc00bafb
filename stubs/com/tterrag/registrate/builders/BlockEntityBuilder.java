// Stand-in for Registrate's (and Create's) block entity builder: factory, valid blocks and client visual.
package com.tterrag.registrate.builders;

import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.BlockEntityEntry;

import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityBuilder<T extends BlockEntity, P> {
    private final CreateRegistrate owner;
    private final String name;
    private final BlockEntityFactory<T> factory;
    private final List<Supplier<? extends Block>> validBlocks = new ArrayList<>();
    private Supplier<SimpleBlockEntityVisualizer.Factory<T>> visual;

    public BlockEntityBuilder(CreateRegistrate owner, String name, BlockEntityFactory<T> factory) {
        this.owner = owner;
        this.name = name;
        this.factory = factory;
    }

    /**
     * renderNormally is ignored; in Create it decides whether the renderer still draws while the
     * visual is active.
     */
    public BlockEntityBuilder<T, P> visual(Supplier<SimpleBlockEntityVisualizer.Factory<T>> visual, boolean renderNormally) {
        this.visual = visual;
        return this;
    }

    @SafeVarargs
    public final BlockEntityBuilder<T, P> validBlocks(Supplier<? extends Block>... blocks) {
        validBlocks.addAll(List.of(blocks));
        return this;
    }

    /** The stand-in host has no renderer. */
    public BlockEntityBuilder<T, P> renderer(Supplier<Function<BlockEntityRendererProvider.Context, ?>> renderer) {
        return this;
    }

    public BlockEntityEntry<T> register() {
        owner.add(Registries.BLOCK_ENTITY_TYPE, name, () -> {
            Set<Block> blocks = new HashSet<>();
            validBlocks.forEach(block -> blocks.add(block.get()));
            List<BlockEntityType<T>> self = new ArrayList<>();
            BlockEntityType<T> type = new BlockEntityType<>((pos, state) -> factory.create(self.get(0), pos, state), blocks);
            self.add(type);
            if (visual != null) {
                SimpleBlockEntityVisualizer.register(type, visual.get());
            }
            return type;
        });
        return new BlockEntityEntry<>(ResourceKey.create(Registries.BLOCK_ENTITY_TYPE, owner.id(name)));
    }

    @FunctionalInterface
    public interface BlockEntityFactory<T extends BlockEntity> {
        T create(BlockEntityType<T> type, BlockPos pos, BlockState state);
    }
}
