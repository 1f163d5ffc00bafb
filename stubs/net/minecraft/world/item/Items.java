// Stand-in for Minecraft's Items: the empty item and the block -> item lookup.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private Items() {
    }

    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, AIR);
    }
}
