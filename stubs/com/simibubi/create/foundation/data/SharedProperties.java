// Stand-in for Create's SharedProperties: the blocks whose properties new blocks start from.
package com.simibubi.create.foundation.data;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class SharedProperties {
    private SharedProperties() {
    }

    public static Block stone() {
        return Blocks.STONE;
    }

    public static Block softMetal() {
        return Blocks.IRON_BLOCK;
    }
}
