// Stand-in for NeoForge's biome modifier loading: reads data/NS/neoforge/biome_modifier/*.json and applies them phase by phase.
package net.neoforged.neoforge.common.world;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class BiomeModifiers {
    private BiomeModifiers() {
    }

    /** Applies every biome modifier of the classpath to the biomes, one phase at a time. */
    public static void apply(Map<ResourceLocation, Biome> biomes) {
        List<BiomeModifier> modifiers = new ArrayList<>();
        try {
            for (URL data : Collections.list(BiomeModifiers.class.getClassLoader().getResources("data"))) {
                for (File namespace : new File(data.toURI()).listFiles()) {
                    File[] files = new File(namespace, "neoforge/biome_modifier").listFiles();
                    for (File file : files == null ? new File[0] : files) {
                        modifiers.add(decode(read(file.toURI().toURL())));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException exception) {
            throw new IllegalStateException("Cannot read biome modifiers", exception);
        }
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
            biomes.forEach((id, biome) -> modifiers.forEach(modifier -> modifier.modify(
                    Holder.of(ResourceKey.create(Registries.BIOME, id), biome), phase, new ModifiableBiomeInfo.BiomeInfo.Builder(biome))));
        }
    }

    private static JsonObject read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** neoforge:add_features (biomes: one id or a #tag) is built in; any other type is decoded by the codec registered under it. */
    private static BiomeModifier decode(JsonObject json) throws IOException {
        ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
        if (!type.toString().equals("neoforge:add_features")) {
            MapCodec<? extends BiomeModifier> codec = NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.get(type);
            if (codec == null) {
                throw new IllegalStateException("Unknown biome modifier type " + type);
            }
            return codec.decode(json);
        }
        List<Holder<PlacedFeature>> features = new ArrayList<>();
        for (JsonElement feature : json.getAsJsonArray("features")) {
            ResourceLocation id = ResourceLocation.parse(feature.getAsString());
            // Features resolve only from JSON on this classpath, while NeoForge looks them up in
            // the placed feature registry, built-in ones included.
            URL file = BiomeModifiers.class.getClassLoader().getResource("data/" + id.getNamespace() + "/worldgen/placed_feature/" + id.getPath() + ".json");
            if (file == null) {
                throw new IllegalStateException("Missing placed feature " + id);
            }
            features.add(Holder.of(ResourceKey.create(Registries.PLACED_FEATURE, id), new PlacedFeature(read(file))));
        }
        // Only a single string is read here, while NeoForge also accepts a list of biome ids.
        String biomes = json.get("biomes").getAsString();
        GenerationStep.Decoration step = GenerationStep.Decoration.valueOf(json.get("step").getAsString().toUpperCase(Locale.ROOT));
        return new BiomeModifier() {
            @Override
            public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
                if (phase == Phase.ADD && (biomes.startsWith("#") ? biome.value().tags.contains(ResourceLocation.parse(biomes.substring(1)))
                        : biome.unwrapKey().orElseThrow().location().equals(ResourceLocation.parse(biomes)))) {
                    builder.getGenerationSettings().getFeatures(step).addAll(features);
                }
            }

            @Override
            public MapCodec<? extends BiomeModifier> codec() {
                // This built-in modifier has no codec here, while NeoForge's add_features modifier
                // returns its own codec.
                return null;
            }
        };
    }
}
