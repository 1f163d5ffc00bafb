// Stand-in for Minecraft's integrated server: loads the server configs of the world folder and runs the overworld.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.fml.config.ModConfig;

public class MinecraftServer {
    private final Level overworld = new Level(false);
    /** An overworld biome with a vanilla ore, and a nether biome; the biome modifiers are applied at start. */
    private final Map<ResourceLocation, Biome> biomes = new LinkedHashMap<>(Map.of(
            ResourceLocation.parse("plains"), new Biome(Set.of(ResourceLocation.parse("is_overworld"))),
            ResourceLocation.parse("nether_wastes"), new Biome(Set.of(ResourceLocation.parse("is_nether")))));

    /** Starts the server: biome modifiers are applied; each SERVER config is read from WORLD/serverconfig/MODID-server.toml when present. */
    public MinecraftServer(Path worldDir) {
        for (ModConfig config : ModConfig.CONFIGS) {
            if (config.getType() == ModConfig.Type.SERVER) {
                config.getSpec().load(worldDir.resolve("serverconfig").resolve(config.getFileName()));
            }
        }
        ResourceLocation ironOre = ResourceLocation.parse("ore_iron");
        biomes.get(ResourceLocation.parse("plains")).getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES)
                .add(Holder.of(ResourceKey.create(Registries.PLACED_FEATURE, ironOre), new PlacedFeature(null)));
        BiomeModifiers.apply(biomes);
    }

    public Map<ResourceLocation, Biome> biomes() {
        return biomes;
    }

    public Level overworld() {
        return overworld;
    }

    public void tick() {
        overworld.tick();
    }

    public void stop() {
        overworld.close();
    }
}
