// Stand-in for Ponder's PonderSceneRegistrationHelper: registers story boards under component ids.
package net.createmod.ponder.api.registration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public final class PonderSceneRegistrationHelper<T> {
    private final Function<T, ResourceLocation> keyGen;
    private final Map<ResourceLocation, List<StoryBoardEntry>> scenes;

    public PonderSceneRegistrationHelper(Function<T, ResourceLocation> keyGen, Map<ResourceLocation, List<StoryBoardEntry>> scenes) {
        this.keyGen = keyGen;
        this.scenes = scenes;
    }

    public <S> PonderSceneRegistrationHelper<S> withKeyFunction(Function<S, T> keyFunction) {
        return new PonderSceneRegistrationHelper<>(keyFunction.andThen(keyGen), scenes);
    }

    @SafeVarargs
    public final MultiSceneBuilder forComponents(T... components) {
        List<ResourceLocation> ids = new ArrayList<>();
        for (T component : components) {
            ids.add(keyGen.apply(component));
        }
        return new MultiSceneBuilder(ids, scenes);
    }
}
