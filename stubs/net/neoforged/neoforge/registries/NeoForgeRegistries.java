// Stand-in for NeoForge's NeoForgeRegistries: the registry keys NeoForge adds.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.world.BiomeModifier;

/**
 * Only the biome modifier serializers registry is given here, while NeoForge defines many more.
 */
public final class NeoForgeRegistries {
    public static final Registry<MapCodec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = Registry.of(Keys.BIOME_MODIFIER_SERIALIZERS);

    private NeoForgeRegistries() {
    }

    public static final class Keys {
        public static final ResourceKey<Registry<MapCodec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(ResourceLocation.parse("neoforge:biome_modifier_serializers"));

        private Keys() {
        }
    }
}
