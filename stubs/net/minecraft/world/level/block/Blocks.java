// Stand-in for Minecraft's Blocks: the vanilla blocks the mod, its scenes and its data name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block DEEPSLATE = register("deepslate");
    public static final Block GLASS = register("glass");
    public static final Block IRON_BLOCK = register("iron_block");
    public static final Block COPPER_BLOCK = register("copper_block");
    public static final Block DARK_OAK_PLANKS = register("dark_oak_planks");
    public static final Block SPRUCE_PLANKS = register("spruce_planks");
    public static final Block DARK_OAK_FENCE = register("dark_oak_fence");
    public static final Block SPRUCE_FENCE = register("spruce_fence");
    public static final Block RED_WOOL = register("red_wool");
    public static final Block WHITE_WOOL = register("white_wool");
    public static final Block YELLOW_WOOL = register("yellow_wool");
    /**
     * Campfire and fences get no properties here; Minecraft gives them lit, facing, side and
     * waterlogged ones.
     */
    public static final Block CAMPFIRE = register("campfire");
    /**
     * Trapdoors lack the half, powered and waterlogged properties of Minecraft's.
     */
    public static final Block DARK_OAK_TRAPDOOR = register("dark_oak_trapdoor", BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.OPEN);
    public static final Block SPRUCE_TRAPDOOR = register("spruce_trapdoor", BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.OPEN);
    /**
     * Stairs lack half, shape and waterlogged, and the slab lacks waterlogged, unlike Minecraft.
     */
    public static final Block SPRUCE_STAIRS = register("spruce_stairs", BlockStateProperties.HORIZONTAL_FACING);
    public static final Block SMOOTH_STONE_SLAB = register("smooth_stone_slab", BlockStateProperties.SLAB_TYPE);

    private Blocks() {
    }

    private static Block register(String id, Property<?>... stateProperties) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.parse(id), new Block(BlockBehaviour.Properties.of()) {
            @Override
            protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
                builder.add(stateProperties);
            }
        });
    }
}
