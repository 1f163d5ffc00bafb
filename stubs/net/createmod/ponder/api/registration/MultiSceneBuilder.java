// Stand-in for Ponder's MultiSceneBuilder: adds story boards to the components it was made for.
package net.createmod.ponder.api.registration;

import java.util.function.Consumer;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public final class MultiSceneBuilder {
    public MultiSceneBuilder addStoryBoard(String schematic, PonderStoryBoard storyBoard, ResourceLocation... tags) {
        return this;
    }

    public MultiSceneBuilder addStoryBoard(String schematic, PonderStoryBoard storyBoard, Consumer<StoryBoardEntry> extras) {
        return this;
    }
}
