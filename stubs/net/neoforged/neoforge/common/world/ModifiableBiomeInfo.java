// Stand-in for NeoForge's ModifiableBiomeInfo: the builder a biome modifier edits.
package net.neoforged.neoforge.common.world;

import net.minecraft.world.level.biome.Biome;

public final class ModifiableBiomeInfo {
    private ModifiableBiomeInfo() {
    }

    public static final class BiomeInfo {
        private BiomeInfo() {
        }

        public static final class Builder {
            private final Biome biome;

            public Builder(Biome biome) {
                this.biome = biome;
            }

            /** The biome's generation settings: its features per decoration step. */
            public Biome getGenerationSettings() {
                return biome;
            }
        }
    }
}
