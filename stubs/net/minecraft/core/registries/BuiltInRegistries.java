// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Block and item registries here have no air default.
 */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = Registry.of(Registries.BLOCK);
    public static final Registry<Item> ITEM = Registry.of(Registries.ITEM);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = Registry.of(Registries.CREATIVE_MODE_TAB);

    private BuiltInRegistries() {
    }
}
