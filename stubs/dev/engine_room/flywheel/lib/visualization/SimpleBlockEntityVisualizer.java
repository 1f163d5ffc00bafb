// Stand-in for Flywheel's SimpleBlockEntityVisualizer: the visual factory of each block entity type, called to create a visual.
package dev.engine_room.flywheel.lib.visualization;

import dev.engine_room.flywheel.api.visual.BlockEntityVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class SimpleBlockEntityVisualizer {
    private static final Map<BlockEntityType<?>, Factory<?>> FACTORIES = new HashMap<>();

    private SimpleBlockEntityVisualizer() {
    }

    public static <T extends BlockEntity> void register(BlockEntityType<T> type, Factory<T> factory) {
        FACTORIES.put(type, factory);
    }

    /** Creates the visual of a client block entity through its type's factory, or null when it has none. */
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityVisual<? super T> createVisual(VisualizationContext context, T blockEntity, float partialTick) {
        Factory<T> factory = (Factory<T>) FACTORIES.get(blockEntity.getType());
        return factory == null ? null : factory.create(context, blockEntity, partialTick);
    }

    @FunctionalInterface
    public interface Factory<T extends BlockEntity> {
        BlockEntityVisual<? super T> create(VisualizationContext context, T blockEntity, float partialTick);
    }
}
