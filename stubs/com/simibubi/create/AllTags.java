// Stand-in for Create's AllTags: the Create tag keys the mod's entries declare.
package com.simibubi.create;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class AllTags {
    private AllTags() {
    }

    /**
     * Only one tag per enum here; Create's enums list many more.
     */
    public enum AllBlockTags {
        SAFE_NBT;

        public final TagKey<Block> tag = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("create", name().toLowerCase()));
    }

    public enum AllItemTags {
        CREATE_INGOTS;

        public final TagKey<Item> tag = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("create", name().toLowerCase()));
    }
}
