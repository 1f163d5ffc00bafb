// Stand-in for Ponder's PonderIndex: keeps plugins; opening a component builds its scenes in their own PonderLevels.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.StoryBoardEntry;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.resources.ResourceLocation;

public final class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();

    private PonderIndex() {
    }

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    public static List<PonderPlugin> getPlugins() {
        return PLUGINS;
    }

    /** Runs every plugin's scene registration, then builds the story boards of one component, in order. */
    public static List<PonderScene> open(ResourceLocation component) {
        Map<ResourceLocation, List<StoryBoardEntry>> scenes = new HashMap<>();
        PLUGINS.forEach(plugin -> plugin.registerScenes(new PonderSceneRegistrationHelper<>(Function.identity(), scenes)));
        List<PonderScene> built = new ArrayList<>();
        for (StoryBoardEntry entry : scenes.getOrDefault(component, List.of())) {
            PonderScene scene = new PonderScene();
            SceneBuilder builder = () -> scene;
            entry.storyBoard.program(builder, new SceneBuildingUtil());
            built.add(scene);
        }
        return built;
    }
}
