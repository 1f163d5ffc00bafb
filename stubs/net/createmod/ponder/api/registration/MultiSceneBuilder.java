// Stand-in for Ponder's MultiSceneBuilder: adds story boards to the components it was made for.
package net.createmod.ponder.api.registration;

import java.util.List;
import java.util.function.Consumer;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public final class MultiSceneBuilder {
    private final List<StoryBoardEntry> entries;
    private final List<ResourceLocation> components;

    public MultiSceneBuilder(List<StoryBoardEntry> entries, List<ResourceLocation> components) {
        this.entries = entries;
        this.components = components;
    }

    public MultiSceneBuilder addStoryBoard(String schematic, PonderStoryBoard storyBoard, ResourceLocation... tags) {
        return addStoryBoard(schematic, storyBoard, entry -> {
        });
    }

    /** The schematic is an engine scene and is not loaded: the story board places its own blocks. */
    public MultiSceneBuilder addStoryBoard(String schematic, PonderStoryBoard storyBoard, Consumer<StoryBoardEntry> extras) {
        StoryBoardEntry entry = new StoryBoardEntry(storyBoard, components);
        extras.accept(entry);
        entries.add(entry);
        return this;
    }
}
