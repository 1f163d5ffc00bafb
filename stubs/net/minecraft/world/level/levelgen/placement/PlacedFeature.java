// Stand-in for Minecraft's PlacedFeature: a configured feature and its placement, kept as the data that defines them.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

public record PlacedFeature(JsonObject definition) {
}
