// Stand-in for Minecraft's Biome: its tags and, per decoration step, the features it places.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class Biome {
    public final Set<ResourceLocation> tags;
    public final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);

    public Biome(Set<ResourceLocation> tags) {
        this.tags = tags;
    }

    public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration step) {
        // Editable in place here; Minecraft's biome feature lists are immutable once built.
        return features.computeIfAbsent(step, ignored -> new ArrayList<>());
    }
}
