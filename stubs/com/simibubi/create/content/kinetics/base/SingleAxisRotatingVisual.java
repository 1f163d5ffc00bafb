// Stand-in for Create's SingleAxisRotatingVisual: a model turned from a direction onto the block's rotation axis.
package com.simibubi.create.content.kinetics.base;

import dev.engine_room.flywheel.api.model.Model;
import dev.engine_room.flywheel.api.visual.BlockEntityVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;

import net.minecraft.core.Direction;

public class SingleAxisRotatingVisual<T extends KineticBlockEntity> implements BlockEntityVisual<T> {
    protected final T blockEntity;
    protected final Direction from;
    protected final Model model;

    /**
     * Stores its arguments only; Create's version also makes a rotating instance of the model.
     */
    public SingleAxisRotatingVisual(VisualizationContext context, T blockEntity, float partialTick, Direction from, Model model) {
        this.blockEntity = blockEntity;
        this.from = from;
        this.model = model;
    }

    public Direction getModelDirection() {
        return from;
    }

    public Model getModel() {
        return model;
    }
}
