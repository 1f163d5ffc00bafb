// Stand-in for Create's AllCreatePonderTags: the Ponder tag ids the mod's scenes use.
package com.simibubi.create.infrastructure.ponder;

import net.minecraft.resources.ResourceLocation;

public final class AllCreatePonderTags {
    public static final ResourceLocation KINETIC_RELAYS = ResourceLocation.fromNamespaceAndPath("create", "kinetic_relays");

    private AllCreatePonderTags() {
    }
}
