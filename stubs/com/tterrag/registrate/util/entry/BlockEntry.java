// Stand-in for Registrate's BlockEntry: a registered block.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredHolder;

public class BlockEntry<T extends Block> extends DeferredHolder<Block, T> {
    /**
     * This stub takes a bare key; Registrate's entries take their registrate and a holder.
     */
    public BlockEntry(ResourceKey<Block> key) {
        super(key);
    }

    public BlockState getDefaultState() {
        return get().defaultBlockState();
    }
}
