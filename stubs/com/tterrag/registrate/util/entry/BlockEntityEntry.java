// Stand-in for Registrate's BlockEntityEntry: a registered block entity type.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;

public class BlockEntityEntry<T extends BlockEntity> extends DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> {
    /**
     * This stub takes a bare key; Registrate's entries take their registrate and a holder.
     */
    public BlockEntityEntry(ResourceKey<BlockEntityType<?>> key) {
        super(key);
    }
}
