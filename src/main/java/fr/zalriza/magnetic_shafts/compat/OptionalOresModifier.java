/*
 * Strips this mod's radium_ore and sinium_ore placed features from the underground-ores step of
 * each biome it is applied to, but only in the REMOVE phase and only while
 * AlexsCavesCompat.enabled() is true. The record holds no data, so its codec is a unit codec that
 * reads no fields. Data can refer to it as optional_ores once SERIALIZERS is attached to the mod
 * event bus.
 */
package fr.zalriza.magnetic_shafts.compat;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public record OptionalOresModifier() implements BiomeModifier {
    public static final DeferredRegister<MapCodec<? extends BiomeModifier>> SERIALIZERS = DeferredRegister.create(
            NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS,
            "magnetic_shafts"
    );
    public static final DeferredHolder<MapCodec<? extends BiomeModifier>, MapCodec<OptionalOresModifier>> CODEC =
            SERIALIZERS.register("optional_ores", () -> MapCodec.unit(OptionalOresModifier::new));

    @Override
    public void modify(
            Holder<Biome> biome,
            Phase phase,
            ModifiableBiomeInfo.BiomeInfo.Builder builder
    ) {
        // Any other phase, or the companion mod being absent, returns before the feature list is
        // touched.
        if ((phase != Phase.REMOVE) || !AlexsCavesCompat.enabled()) {
            return;
        }
        builder.getGenerationSettings()
                .getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES)
                .removeIf(holder -> holder.unwrapKey()
                        .map(key -> key.location().getNamespace().equals("magnetic_shafts")
                                && (key.location().getPath().equals("radium_ore")
                                || key.location().getPath().equals("sinium_ore")))
                        .orElse(false));
    }

    @Override
    public MapCodec<? extends BiomeModifier> codec() {
        return CODEC.get();
    }
}
