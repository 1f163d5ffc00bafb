// Stand-in for FML's ModContainer: a loaded mod, its event bus and its configs.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(String getModId, IEventBus getEventBus) {
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        ModConfig.CONFIGS.add(new ModConfig(type, spec, getModId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
