/*
 * Gives each test a fresh single-player game plus helpers over its server level. load starts the
 * mod loader as a client, and start writes an optional server config into a new temporary world
 * folder before starting the game there. motor and shaft place blocks on the server level and
 * return their block entities; tick advances the game one client tick per step.
 */
package fr.zalriza.magnetic_shafts;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlockEntity;
import com.tterrag.registrate.util.entry.BlockEntry;

import fr.zalriza.magnetic_shafts.block.MagneticShaftBlockEntity;
import fr.zalriza.magnetic_shafts.kinetics.MagneticConnections;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Test helper: loads the mod once per JVM as a client and builds single-player worlds. */
public final class TestWorld {
    public final Level server;
    public final Level client;

    private TestWorld(Level server, Level client) {
        this.server = server;
        this.client = client;
    }

    public static void load(String... extraModIds) {
        // A non-null dist means the loader already ran in this JVM, so later calls and their extra
        // mod ids are ignored.
        if (ModLoader.getDist() == null) {
            ModLoader.load(Dist.CLIENT, extraModIds);
        }
    }

    /** Starts a single-player game; the config text, when given, is the world's server config file. */
    public static TestWorld start(String serverConfig) {
        try {
            var dir = Files.createTempDirectory("world");
            if (serverConfig != null) {
                Files.createDirectories(dir.resolve("serverconfig"));
                // The file goes under serverconfig in the new world folder, under the mod's server
                // config name.
                Files.writeString(dir.resolve("serverconfig/magnetic_shafts-server.toml"), serverConfig);
            }
            Minecraft.getInstance().startSinglePlayer(dir);
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
        // server is the integrated server's overworld and client is the client's level; the
        // helpers below read block entities from the server side.
        return new TestWorld(Minecraft.getInstance().getSingleplayerServer().overworld(), Minecraft.getInstance().level);
    }

    public CreativeMotorBlockEntity motor(BlockPos pos, float speed, Direction facing) {
        // Flag 3 notifies neighbours and sends the change to clients. The cast expects a creative
        // motor block entity at pos.
        server.setBlock(pos, AllBlocks.CREATIVE_MOTOR.getDefaultState().setValue(BlockStateProperties.FACING, facing), 3);
        CreativeMotorBlockEntity motor = (CreativeMotorBlockEntity) server.getBlockEntity(pos);
        motor.setGeneratedSpeed(speed);
        return motor;
    }

    public KineticBlockEntity shaft(BlockEntry<?> block, BlockPos pos, Direction.Axis axis) {
        server.setBlock(pos, block.getDefaultState().setValue(BlockStateProperties.AXIS, axis), 3);
        return (KineticBlockEntity) server.getBlockEntity(pos);
    }

    public MagneticShaftBlockEntity at(BlockPos pos) {
        return (MagneticShaftBlockEntity) server.getBlockEntity(pos);
    }

    /** The ratio of the link from one shaft to the other, 0 when there is none. */
    public float link(BlockPos transmitter, BlockPos receiver) {
        // The ratio is read from transmitter to receiver, and both positions must hold magnetic
        // shaft block entities for the casts.
        return MagneticConnections.modifier(at(transmitter), at(receiver));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Minecraft.getInstance().tick();
        }
    }
}
