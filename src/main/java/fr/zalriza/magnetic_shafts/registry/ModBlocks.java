/*
 * Declares the mod's blocks, each with a matching block item, through Registrate builder chains in
 * static field initialisers. Each chain copies a base property set from Create's shared
 * properties, adjusts it, adds block tags, adds the item, then registers the block and stores a
 * BlockEntry handle. The work happens when this class initialises, so the class has to be loaded
 * early in mod setup, before registration events fire. The handles resolve to real blocks only
 * once registration has run.
 */
package fr.zalriza.magnetic_shafts.registry;

import com.simibubi.create.AllTags;
import com.simibubi.create.foundation.data.SharedProperties;
import com.tterrag.registrate.util.entry.BlockEntry;

import fr.zalriza.magnetic_shafts.MagneticShaftsRegistrate;
import fr.zalriza.magnetic_shafts.block.BlueMagneticShaftBlock;
import fr.zalriza.magnetic_shafts.block.MagneticRelayBlock;
import fr.zalriza.magnetic_shafts.block.RedMagneticShaftBlock;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public class ModBlocks {
    /**
     * noOcclusion stops the shaft's model from hiding the faces of neighbouring blocks, and
     * strength(2.0f) sets both hardness and blast resistance to 2.0. item().build() adds a block
     * item and returns to the block builder, so register() still registers the block.
     */
    public static final BlockEntry<RedMagneticShaftBlock> RED_MAGNETIC_SHAFT = MagneticShaftsRegistrate.REGISTRATE.block("red_magnetic_shaft", p -> new RedMagneticShaftBlock())
            .initialProperties(SharedProperties::softMetal)
            .properties(p -> p.noOcclusion().strength(2.0f))
            .tag(AllTags.AllBlockTags.SAFE_NBT.tag)
            .item()
            .build()
            .register();

    /**
     * Same chain and values as the red shaft; only the block class and registry name differ.
     */
    public static final BlockEntry<BlueMagneticShaftBlock> BLUE_MAGNETIC_SHAFT = MagneticShaftsRegistrate.REGISTRATE.block("blue_magnetic_shaft", p -> new BlueMagneticShaftBlock())
            .initialProperties(SharedProperties::softMetal)
            .properties(p -> p.noOcclusion().strength(2.0f))
            .tag(AllTags.AllBlockTags.SAFE_NBT.tag)
            .item()
            .build()
            .register();

    /**
     * Same chain and values as the two shafts above, registered under relay_magnetic_shaft.
     */
    public static final BlockEntry<MagneticRelayBlock> RELAY_MAGNETIC_SHAFT = MagneticShaftsRegistrate.REGISTRATE.block("relay_magnetic_shaft", p -> new MagneticRelayBlock())
            .initialProperties(SharedProperties::softMetal)
            .properties(p -> p.noOcclusion().strength(2.0f))
            .tag(AllTags.AllBlockTags.SAFE_NBT.tag)
            .item()
            .build()
            .register();

    /**
     * requiresCorrectToolForDrops makes drops depend on the right tool, and the two tags define
     * it: a pickaxe of iron tier or better. Hardness and blast resistance are both 3.0.
     */
    public static final BlockEntry<Block> RADIUM_ORE = MagneticShaftsRegistrate.REGISTRATE.block(
                    "radium_ore", Block::new)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.requiresCorrectToolForDrops()
                    .strength(3.0F, 3.0F))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .tag(BlockTags.NEEDS_IRON_TOOL)
            .item()
            .build()
            .register();

    /**
     * Deepslate variant: hardness rises to 4.5 while blast resistance stays at 3.0, with deepslate
     * map colour and sounds.
     */
    public static final BlockEntry<Block> DEEPSLATE_RADIUM_ORE = MagneticShaftsRegistrate.REGISTRATE.block(
                    "deepslate_radium_ore", Block::new)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.mapColor(MapColor.DEEPSLATE)
                    .requiresCorrectToolForDrops()
                    .strength(4.5F, 3.0F)
                    .sound(SoundType.DEEPSLATE))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .tag(BlockTags.NEEDS_IRON_TOOL)
            .item()
            .build()
            .register();

    /**
     * Storage block built on soft metal properties: hardness 5.0, blast resistance 6.0, metal
     * sounds, same iron pickaxe rule.
     */
    public static final BlockEntry<Block> RADIUM_BLOCK = MagneticShaftsRegistrate.REGISTRATE.block(
                    "radium_block", Block::new)
            .initialProperties(SharedProperties::softMetal)
            .properties(p -> p.requiresCorrectToolForDrops()
                    .strength(5.0F, 6.0F)
                    .sound(SoundType.METAL))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .tag(BlockTags.NEEDS_IRON_TOOL)
            .item()
            .build()
            .register();


    /**
     * Mirrors radium ore value for value: hardness and resistance 3.0, and an iron pickaxe is
     * needed.
     */
    public static final BlockEntry<Block> SINIUM_ORE = MagneticShaftsRegistrate.REGISTRATE.block(
                    "sinium_ore", Block::new)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.requiresCorrectToolForDrops()
                    .strength(3.0F, 3.0F))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .tag(BlockTags.NEEDS_IRON_TOOL)
            .item()
            .build()
            .register();

    /**
     * Mirrors the deepslate radium ore: hardness 4.5, resistance 3.0.
     */
    public static final BlockEntry<Block> DEEPSLATE_SINIUM_ORE = MagneticShaftsRegistrate.REGISTRATE.block(
                    "deepslate_sinium_ore", Block::new)
            .initialProperties(SharedProperties::stone)
            .properties(p -> p.mapColor(MapColor.DEEPSLATE)
                    .requiresCorrectToolForDrops()
                    .strength(4.5F, 3.0F)
                    .sound(SoundType.DEEPSLATE))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .tag(BlockTags.NEEDS_IRON_TOOL)
            .item()
            .build()
            .register();

    /**
     * Mirrors the radium storage block: hardness 5.0, resistance 6.0.
     */
    public static final BlockEntry<Block> SINIUM_BLOCK = MagneticShaftsRegistrate.REGISTRATE.block(
                    "sinium_block", Block::new)
            .initialProperties(SharedProperties::softMetal)
            .properties(p -> p.requiresCorrectToolForDrops()
                    .strength(5.0F, 6.0F)
                    .sound(SoundType.METAL))
            .tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .tag(BlockTags.NEEDS_IRON_TOOL)
            .item()
            .build()
            .register();

    /**
     * Has no body. Calling it only forces this class to initialise, which runs the field
     * initialisers above and queues every block with Registrate.
     */
    public static void register() {
        // no-op
    }

}
