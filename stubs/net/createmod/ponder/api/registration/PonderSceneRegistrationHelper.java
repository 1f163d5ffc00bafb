// Stand-in for Ponder's PonderSceneRegistrationHelper: registers story boards under component ids.
package net.createmod.ponder.api.registration;

import java.util.function.Function;

public interface PonderSceneRegistrationHelper<T> {
    <S> PonderSceneRegistrationHelper<S> withKeyFunction(Function<S, T> keyFunction);

    @SuppressWarnings("unchecked")
    MultiSceneBuilder forComponents(T... components);
}
