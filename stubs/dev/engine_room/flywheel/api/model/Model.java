// Stand-in for Flywheel's Model: a model loaded from its JSON.
package dev.engine_room.flywheel.api.model;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public record Model(ResourceLocation location, JsonObject json) {
}
