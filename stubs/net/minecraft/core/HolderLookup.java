// Stand-in for Minecraft's HolderLookup; the provider is only handed through saving and loading.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        Provider EMPTY = new Provider() {
        };
    }
}
