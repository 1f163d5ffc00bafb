/*
 * Holds three Flywheel partial models for the red, blue and relay magnetic shafts, each resolved
 * from a block model path in the mod's namespace.
 */
package fr.zalriza.magnetic_shafts.registry;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import fr.zalriza.magnetic_shafts.MagneticShafts;

public class ModPartialModels {

    /**
     * The path names a model file used for rendering, not a registered block.
     */
    public static final PartialModel RED_MAGNETIC_SHAFT =
            PartialModel.of(MagneticShafts.asResource("block/red_magnetic_shaft"));

    public static final PartialModel BLUE_MAGNETIC_SHAFT =
            PartialModel.of(MagneticShafts.asResource("block/blue_magnetic_shaft"));

    public static final PartialModel RELAY_MAGNETIC_SHAFT =
            PartialModel.of(MagneticShafts.asResource("block/relay_magnetic_shaft"));

    public static void register() {
        // Trigger static init.
    }
}
