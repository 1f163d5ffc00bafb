// Stand-in for Ponder's story board entry: one scene of a component, its schematic, tags and ordering.
package net.createmod.ponder.api.registration;

import java.util.ArrayList;
import java.util.List;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public final class StoryBoardEntry {
    public final String schematic;
    public final PonderStoryBoard storyBoard;
    public final List<ResourceLocation> tags = new ArrayList<>();
    public final List<String> orderAfter = new ArrayList<>();

    public StoryBoardEntry(String schematic, PonderStoryBoard storyBoard) {
        this.schematic = schematic;
        this.storyBoard = storyBoard;
    }

    public StoryBoardEntry highlightTag(ResourceLocation tag) {
        tags.add(tag);
        return this;
    }

    public StoryBoardEntry orderAfter(String sceneId) {
        orderAfter.add(sceneId);
        return this;
    }
}
