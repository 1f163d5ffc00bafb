package fr.zalriza.magnetic_shafts.ponder;

import net.neoforged.fml.ModList;

/** Detects at runtime which flying-structure mods are present. */
public final class PonderPlatform {
    private PonderPlatform() {}

    /** True when both Sable and Aeronautics are installed, enabling the flying-structure scenes. */
    public static boolean hasFlyingStructures() {
        // The mod ids must match those mods exactly. If either one is missing, the flying scenes
        // are not registered.
        return ModList.get().isLoaded("sable") && ModList.get().isLoaded("aeronautics");
    }
}
