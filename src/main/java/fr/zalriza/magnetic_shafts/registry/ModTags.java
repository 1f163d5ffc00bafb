/*
 * Defines the blocks_magnetism block tag key under the mod's namespace; which blocks it contains
 * is set by tag data.
 */
package fr.zalriza.magnetic_shafts.registry;

import fr.zalriza.magnetic_shafts.MagneticShafts;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * Holds tag keys shared across the mod.
 */
public final class ModTags
{
    public static final TagKey<Block> BLOCKS_MAGNETISM = TagKey.create(Registries.BLOCK, MagneticShafts.asResource("blocks_magnetism"));

    private ModTags()
    {
    }
}
