/*
 * Registers one block entity type through the mod's Registrate instance. The red, blue and relay
 * magnetic shaft blocks all share it, drawn by MagneticShaftVisual and Create's kinetic renderer.
 */
package fr.zalriza.magnetic_shafts.registry;

import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.tterrag.registrate.util.entry.BlockEntityEntry;

import fr.zalriza.magnetic_shafts.MagneticShaftsRegistrate;
import fr.zalriza.magnetic_shafts.block.MagneticShaftBlockEntity;
import fr.zalriza.magnetic_shafts.block.MagneticShaftVisual;

public class ModBlockEntityTypes {

    public static final BlockEntityEntry<MagneticShaftBlockEntity> MAGNETIC_SHAFT =
        MagneticShaftsRegistrate.REGISTRATE.blockEntity("magnetic_shaft", MagneticShaftBlockEntity::new)
            .visual(() -> MagneticShaftVisual::new, false)
            .validBlocks(ModBlocks.RED_MAGNETIC_SHAFT, ModBlocks.BLUE_MAGNETIC_SHAFT, ModBlocks.RELAY_MAGNETIC_SHAFT)
            .renderer(() -> KineticBlockEntityRenderer::new)
            .register();

    /**
     * Calling this empty method loads the class, which runs the static MAGNETIC_SHAFT initializer
     * and so carries out the registration.
     */
    public static void register() {}
}
