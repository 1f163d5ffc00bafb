/*
 * Reports whether the optional companion mod with the checked id is loaded.
 */
package fr.zalriza.magnetic_shafts.compat;

import net.neoforged.fml.ModList;

public final class AlexsCavesCompat {
    private AlexsCavesCompat() {
    }

    public static boolean enabled() {
        return ModList.get().isLoaded("alexscaves");
    }
}
