/*
 * Connects the mod to Ponder: the plugin reports the "magnetic_shafts" mod id and passes scene
 * registration on to ModPonderScenes. It registers no tags.
 */
package fr.zalriza.magnetic_shafts.ponder;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class ModPonderPlugin implements PonderPlugin {

    @Override
    public String getModId() {
        return "magnetic_shafts";
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        // Passes the same helper on, so scenes are registered under ResourceLocation keys.
        ModPonderScenes.register(helper);
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        // No custom tags
    }
}
