// Stand-in for Ponder's MultiSceneBuilder: adds story boards to every component it was made for.
package net.createmod.ponder.api.registration;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public final class MultiSceneBuilder {
    private final List<ResourceLocation> components;
    private final Map<ResourceLocation, List<StoryBoardEntry>> scenes;

    MultiSceneBuilder(List<ResourceLocation> components, Map<ResourceLocation, List<StoryBoardEntry>> scenes) {
        this.components = components;
        this.scenes = scenes;
    }

    public MultiSceneBuilder addStoryBoard(String schematic, PonderStoryBoard storyBoard, ResourceLocation... tags) {
        return addStoryBoard(schematic, storyBoard, entry -> List.of(tags).forEach(entry::highlightTag));
    }

    public MultiSceneBuilder addStoryBoard(String schematic, PonderStoryBoard storyBoard, Consumer<StoryBoardEntry> extras) {
        for (ResourceLocation component : components) {
            StoryBoardEntry entry = new StoryBoardEntry(schematic, storyBoard);
            extras.accept(entry);
            scenes.computeIfAbsent(component, ignored -> new java.util.ArrayList<>()).add(entry);
        }
        return this;
    }
}
