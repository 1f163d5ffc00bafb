// Stand-in for the Minecraft client: a single-player game with its integrated server and the client's copy of the level.
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The client level, or null before a game starts. */
    public Level level;
    private MinecraftServer server;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Starts a single-player game in the world folder: a server level, and a client level that mirrors it. */
    public MinecraftServer startSinglePlayer(Path worldDir) {
        server = new MinecraftServer(worldDir);
        level = new Level(true);
        server.overworld().clientCopy = level;
        return server;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    /** One game tick: the server level, then the client level. */
    public void tick() {
        server.tick();
        level.tick();
    }

    public void stop() {
        server.stop();
        level.close();
    }
}
