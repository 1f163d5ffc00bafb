// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public class Item implements ItemLike {
    /**
     * All properties are ignored, unlike Minecraft.
     */
    public Item(Properties properties) {
    }

    @Override
    public Item asItem() {
        return this;
    }

    public static class Properties {
    }
}
