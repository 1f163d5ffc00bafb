// Stand-in for Registrate's BlockBuilder: a block's factory and properties, and optionally its item.
package com.tterrag.registrate.builders;

import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.BlockEntry;

import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlockBuilder<T extends Block, P> {
    private final CreateRegistrate owner;
    private final String name;
    private final Function<BlockBehaviour.Properties, T> factory;
    private UnaryOperator<BlockBehaviour.Properties> properties = UnaryOperator.identity();

    public BlockBuilder(CreateRegistrate owner, P parent, String name, Function<BlockBehaviour.Properties, T> factory) {
        this.owner = owner;
        this.name = name;
        this.factory = factory;
    }

    /**
     * Ignores the block; Registrate copies that block's properties as the start, while register
     * here starts from Properties.of().
     */
    public BlockBuilder<T, P> initialProperties(Supplier<? extends Block> block) {
        return this;
    }

    public BlockBuilder<T, P> properties(UnaryOperator<BlockBehaviour.Properties> change) {
        UnaryOperator<BlockBehaviour.Properties> before = properties;
        properties = p -> change.apply(before.apply(p));
        return this;
    }

    /** Tags are data generation's business; the game reads the shipped tag data. */
    @SafeVarargs
    public final BlockBuilder<T, P> tag(TagKey<Block>... tags) {
        return this;
    }

    /** The block's item, under the block's name. */
    public ItemBuilder<BlockItem, BlockBuilder<T, P>> item() {
        BlockEntry<T> block = new BlockEntry<>(ResourceKey.create(Registries.BLOCK, owner.id(name)));
        return new ItemBuilder<>(owner, this, name, p -> new BlockItem(block.get(), p));
    }

    public BlockEntry<T> register() {
        owner.add(Registries.BLOCK, name, () -> factory.apply(properties.apply(BlockBehaviour.Properties.of())));
        return new BlockEntry<>(ResourceKey.create(Registries.BLOCK, owner.id(name)));
    }
}
