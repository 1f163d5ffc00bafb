/*
 * Registers the Ponder scenes for the three magnetic shaft blocks. The red and blue shafts share
 * one multi-scene builder, and the relay has its own. Each builder gets a connection scene and
 * then a shielding scene, both loaded from the magnetic/basic schematic, and the shielding scene
 * is ordered after the matching connection scene id. Flying-structure scenes are added to both
 * builders only when PonderPlatform reports the mods they need.
 */
package fr.zalriza.magnetic_shafts.ponder;

import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags;
import com.tterrag.registrate.util.entry.BlockEntry;

import fr.zalriza.magnetic_shafts.registry.ModBlocks;

import net.createmod.ponder.api.registration.MultiSceneBuilder;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;

/** Registers every magnetic-shaft Ponder scene through the library's fluent forComponents builder. */
public final class ModPonderScenes {
    private ModPonderScenes() {}

    public static void register(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        // Maps each block entry to its registry id through DeferredHolder::getId, so the entries
        // can be passed directly as scene components.
        PonderSceneRegistrationHelper<BlockEntry<?>> keyed = helper.withKeyFunction(DeferredHolder::getId);
        MultiSceneBuilder shafts = keyed.forComponents(ModBlocks.RED_MAGNETIC_SHAFT, ModBlocks.BLUE_MAGNETIC_SHAFT);
        // Both shaft scenes load the same schematic, and the scene code then sets its own blocks
        // on top of it.
        shafts.addStoryBoard("magnetic/basic",
                        MagneticShaftScenes::magneticShaftConnection,
                        AllCreatePonderTags.KINETIC_RELAYS)
                .addStoryBoard("magnetic/basic",
                        MagneticShaftScenes::magneticShielding,
                        s -> s.highlightTag(AllCreatePonderTags.KINETIC_RELAYS)
                                .orderAfter("magnetic_shaft_connection"));

        MultiSceneBuilder relays = keyed.forComponents(ModBlocks.RELAY_MAGNETIC_SHAFT);
        relays.addStoryBoard("magnetic/basic",
                        MagneticShaftScenes::magneticRelayExtension,
                        AllCreatePonderTags.KINETIC_RELAYS)
                .addStoryBoard("magnetic/basic",
                        MagneticShaftScenes::relayShielding,
                        s -> s.highlightTag(AllCreatePonderTags.KINETIC_RELAYS)
                                .orderAfter("magnetic_relay_extension"));

        // The flying-structure story boards are registered only when Sable and Aeronautics are both present.
        if (PonderPlatform.hasFlyingStructures()) {
            // Ordering after the shielding scene id puts this scene behind both basic scenes for
            // the same components.
            shafts.addStoryBoard("magnetic/flying",
                    FlyingMagnetScenes::shafts,
                    s -> s.highlightTag(AllCreatePonderTags.KINETIC_RELAYS)
                            .orderAfter("magnetic_shielding"));
            relays.addStoryBoard("magnetic/flying",
                    FlyingMagnetScenes::relays,
                    s -> s.highlightTag(AllCreatePonderTags.KINETIC_RELAYS)
                            .orderAfter("relay_shielding"));
        }
    }
}
