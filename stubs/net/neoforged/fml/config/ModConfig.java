// Stand-in for FML's ModConfig: a config spec registered by a mod, with its type and file name.
package net.neoforged.fml.config;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type getType, ModConfigSpec getSpec, String getFileName) {
    public static final List<ModConfig> CONFIGS = new ArrayList<>();

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }
}
