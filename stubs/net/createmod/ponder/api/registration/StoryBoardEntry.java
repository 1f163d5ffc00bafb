// Stand-in for Ponder's story board entry: a scene's tags and ordering.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public final class StoryBoardEntry {
    public StoryBoardEntry highlightTag(ResourceLocation tag) {
        return this;
    }

    public StoryBoardEntry orderAfter(String sceneId) {
        return this;
    }
}
