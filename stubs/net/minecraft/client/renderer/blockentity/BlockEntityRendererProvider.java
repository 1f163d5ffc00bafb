// Stand-in for Minecraft's BlockEntityRendererProvider; the stand-in host has no renderer.
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRendererProvider {
    final class Context {
    }
}
