// Stand-in for Create's Registrate: collects a mod's entries and registers them when each registry's RegisterEvent comes.
package com.simibubi.create.foundation.data;

import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.builders.BlockEntityBuilder;
import com.tterrag.registrate.builders.ItemBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public class CreateRegistrate {
    private final String modid;
    private final List<Entry<?>> entries = new ArrayList<>();

    private record Entry<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation id, Supplier<? extends T> factory) {
        void register(RegisterEvent event) {
            event.register(registry, id, factory);
        }
    }

    protected CreateRegistrate(String modid) {
        this.modid = modid;
    }

    public static CreateRegistrate create(String modid) {
        return new CreateRegistrate(modid);
    }

    public ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public <T> void add(ResourceKey<? extends Registry<T>> registry, String name, Supplier<? extends T> factory) {
        entries.add(new Entry<>(registry, id(name), factory));
    }

    /** The stand-in puts no entry into a creative tab on its own, whatever the default tab. */
    public CreateRegistrate defaultCreativeTab(ResourceKey<CreativeModeTab> tab) {
        return this;
    }

    /**
     * Listens only for RegisterEvent; Registrate also hooks data generation and creative tab
     * events, so no generated data or tab contents come from here.
     */
    public void registerEventListeners(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> entries.forEach(entry -> entry.register(event)));
    }

    public <T extends Block> BlockBuilder<T, CreateRegistrate> block(String name, Function<BlockBehaviour.Properties, T> factory) {
        return new BlockBuilder<>(this, this, name, factory);
    }

    public <T extends Item> ItemBuilder<T, CreateRegistrate> item(String name, Function<Item.Properties, T> factory) {
        return new ItemBuilder<>(this, this, name, factory);
    }

    public <T extends BlockEntity> BlockEntityBuilder<T, CreateRegistrate> blockEntity(String name, BlockEntityBuilder.BlockEntityFactory<T> factory) {
        return new BlockEntityBuilder<>(this, name, factory);
    }
}
