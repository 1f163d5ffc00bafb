// Stand-in for Minecraft's integrated server: loads the server configs of the world folder and runs the overworld.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.world.level.Level;
import net.neoforged.fml.config.ModConfig;

public class MinecraftServer {
    private final Level overworld = new Level(false);

    /** Starts the server: each SERVER config is read from WORLD/serverconfig/MODID-server.toml when present. */
    public MinecraftServer(Path worldDir) {
        for (ModConfig config : ModConfig.CONFIGS) {
            if (config.getType() == ModConfig.Type.SERVER) {
                config.getSpec().load(worldDir.resolve("serverconfig").resolve(config.getFileName()));
            }
        }
    }

    public Level overworld() {
        return overworld;
    }

    public void tick() {
        overworld.tick();
    }

    public void stop() {
        overworld.close();
    }
}
