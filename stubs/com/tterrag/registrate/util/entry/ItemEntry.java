// Stand-in for Registrate's ItemEntry: a registered item.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ItemEntry<T extends Item> extends DeferredHolder<Item, T> {
    /**
     * This stub takes a bare key; Registrate's entries take their registrate and a holder.
     */
    public ItemEntry(ResourceKey<Item> key) {
        super(key);
    }
}
