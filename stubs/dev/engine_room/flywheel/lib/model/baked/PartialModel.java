// Stand-in for Flywheel's PartialModel: names a block model to load; every one made is listed for loading.
package dev.engine_room.flywheel.lib.model.baked;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class PartialModel {
    /** Every partial model made, for the model loader. */
    public static final List<PartialModel> ALL = new ArrayList<>();
    private final ResourceLocation modelLocation;

    private PartialModel(ResourceLocation modelLocation) {
        this.modelLocation = modelLocation;
    }

    public static PartialModel of(ResourceLocation modelLocation) {
        PartialModel partial = new PartialModel(modelLocation);
        ALL.add(partial);
        return partial;
    }

    public ResourceLocation modelLocation() {
        return modelLocation;
    }
}
