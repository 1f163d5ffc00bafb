// Stand-in for Ponder's story board entry: the components a scene is for, its story board and its ordering.
package net.createmod.ponder.api.registration;

import java.util.List;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public final class StoryBoardEntry {
    public final PonderStoryBoard storyBoard;
    public final List<ResourceLocation> components;
    /** The id of the scene this one follows, or null. */
    public String orderAfter;

    public StoryBoardEntry(PonderStoryBoard storyBoard, List<ResourceLocation> components) {
        this.storyBoard = storyBoard;
        this.components = components;
    }

    public StoryBoardEntry highlightTag(ResourceLocation tag) {
        return this;
    }

    public StoryBoardEntry orderAfter(String sceneId) {
        orderAfter = sceneId;
        return this;
    }
}
