// Stand-in for Registrate's ItemBuilder.
package com.tterrag.registrate.builders;

import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.ItemEntry;

import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ItemBuilder<T extends Item, P> {
    private final CreateRegistrate owner;
    private final P parent;
    private final String name;
    private final Function<Item.Properties, T> factory;

    public ItemBuilder(CreateRegistrate owner, P parent, String name, Function<Item.Properties, T> factory) {
        this.owner = owner;
        this.parent = parent;
        this.name = name;
        this.factory = factory;
    }

    /** Tags are data generation's business; the game reads the shipped tag data. */
    @SafeVarargs
    public final ItemBuilder<T, P> tag(TagKey<Item>... tags) {
        return this;
    }

    public ItemEntry<T> register() {
        // Starts from default Item.Properties; Registrate's ItemBuilder also offers properties()
        // changes, which this builder lacks.
        owner.add(Registries.ITEM, name, () -> factory.apply(new Item.Properties()));
        return new ItemEntry<>(ResourceKey.create(Registries.ITEM, owner.id(name)));
    }

    public P build() {
        register();
        return parent;
    }
}
