// Stand-in for Create's KineticBlockEntityRenderer; the stand-in host has no renderer.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class KineticBlockEntityRenderer<T extends KineticBlockEntity> {
    public KineticBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }
}
