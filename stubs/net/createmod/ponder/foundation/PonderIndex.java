// Stand-in for Ponder's PonderIndex: keeps the plugins added and opens a component's Ponder.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.createmod.ponder.api.registration.MultiSceneBuilder;
import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.StoryBoardEntry;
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

    /**
     * Runs the plugins' scene registration and builds, in order, the scenes of the component (a
     * block id), each ready to play in its own PonderLevel; a scene ordered after another follows it.
     */
    public static List<PonderScene> open(ResourceLocation component) {
        List<StoryBoardEntry> entries = new ArrayList<>();
        // Every call here runs each plugin's scene registration again and keeps nothing
        // afterwards, unlike Ponder, which registers the plugins' scenes into its scene registry
        // when it loads.
        PLUGINS.forEach(plugin -> plugin.registerScenes(helper(entries, Function.identity())));
        List<PonderScene> scenes = new ArrayList<>();
        for (StoryBoardEntry entry : entries) {
            if (entry.components.contains(component)) {
                PonderScene scene = new PonderScene();
                entry.storyBoard.program(scene, new SceneBuildingUtil());
                int previous = scenes.stream().map(other -> other.id).toList().indexOf(entry.orderAfter);
                scenes.add(previous < 0 ? scenes.size() : previous + 1, scene);
            }
        }
        return scenes;
    }

    private static <T> PonderSceneRegistrationHelper<T> helper(List<StoryBoardEntry> entries, Function<T, ResourceLocation> key) {
        return new PonderSceneRegistrationHelper<>() {
            @Override
            public <S> PonderSceneRegistrationHelper<S> withKeyFunction(Function<S, T> keyFunction) {
                return helper(entries, keyFunction.andThen(key));
            }

            @Override
            @SafeVarargs
            public final MultiSceneBuilder forComponents(T... components) {
                return new MultiSceneBuilder(entries, Arrays.stream(components).map(key).toList());
            }
        };
    }
}
