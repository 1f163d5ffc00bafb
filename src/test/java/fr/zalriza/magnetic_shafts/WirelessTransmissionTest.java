/*
 * Checks the plain wireless link between a motor-driven red magnetic shaft and a blue one on the x
 * axis. Speed should carry over within range and stop when the red shaft is broken. The link
 * should be dropped when the level closes, rebuilt on the next tick, and still form when two
 * threads track shafts at once. Each world test starts a new game, places the rotor, and ticks a
 * few times so the shafts can link before asserting.
 */
package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import fr.zalriza.magnetic_shafts.block.MagneticShaftBlockEntity;
import fr.zalriza.magnetic_shafts.kinetics.MagneticConnections;
import fr.zalriza.magnetic_shafts.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class WirelessTransmissionTest {
    /**
     * Directly east of the motor at the origin, so the east-facing motor drives the red shaft.
     */
    private static final BlockPos RED = new BlockPos(1, 64, 0);

    @BeforeAll
    static void load() {
        TestWorld.load();
    }

    private static TestWorld rotor(TestWorld world) {
        world.motor(new BlockPos(0, 64, 0), 32, Direction.EAST);
        world.shaft(ModBlocks.RED_MAGNETIC_SHAFT, RED, Direction.Axis.X);
        return world;
    }

    @Test
    void blueShaftTurnsAtTheRedShaftsSpeedWithinRangeOnly() {
        TestWorld world = rotor(TestWorld.start(null));
        KineticBlockEntity blue = world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, RED.offset(6, 0, 0), Direction.Axis.X);
        world.tick(3);
        assertEquals(32, ((KineticBlockEntity) world.server.getBlockEntity(RED)).getSpeed());
        assertEquals(32, blue.getSpeed());
        // The test expects the blue shaft to record the red shaft's position as its kinetic
        // source, as a shaft joined by contact would.
        assertEquals(RED, blue.source);

        world.server.removeBlock(RED.offset(6, 0, 0), false);
        // The test expects 17 blocks to be out of range, so the far shaft gets no speed and no
        // source.
        KineticBlockEntity far = world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, RED.offset(17, 0, 0), Direction.Axis.X);
        world.tick(3);
        assertEquals(0, far.getSpeed());
        assertFalse(far.hasSource());
    }

    @Test
    void blueShaftStopsWhenTheRedShaftIsBroken() {
        TestWorld world = rotor(TestWorld.start(null));
        KineticBlockEntity blue = world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, RED.offset(6, 0, 0), Direction.Axis.X);
        world.tick(3);
        assertEquals(32, blue.getSpeed());
        world.server.removeBlock(RED, false);
        world.tick(2);
        assertEquals(0, blue.getSpeed());
        assertFalse(blue.hasSource());
    }

    @Test
    void levelUnloadDropsTheMagneticGraphUntilShaftsTickAgain() {
        TestWorld world = rotor(TestWorld.start(null));
        world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, RED.offset(6, 0, 0), Direction.Axis.X);
        world.tick(3);
        var red = (MagneticShaftBlockEntity) world.server.getBlockEntity(RED);
        var blue = (MagneticShaftBlockEntity) world.server.getBlockEntity(RED.offset(6, 0, 0));
        assertTrue(MagneticConnections.areLinked(red, blue));
        // Closing the server level is expected to forget both shafts' link; one more tick, with
        // the shafts ticking again, restores it.
        world.server.close();
        assertFalse(MagneticConnections.areLinked(red, blue));
        world.tick(1);
        assertTrue(MagneticConnections.areLinked(red, blue));
    }

    @Test
    void shaftsTrackedOnTwoThreadsAtOnceStillLink() {
        TestWorld.start(null);
        BlockPos blue = RED.offset(6, 0, 0);
        List<Level> levels = new ArrayList<>();
        // 20000 standalone levels, each with a red shaft at RED and a blue one six blocks east,
        // built on this thread before any tracking.
        for (int i = 0; i < 20000; i++) {
            Level level = new Level(false);
            Map.of(RED, ModBlocks.RED_MAGNETIC_SHAFT, blue, ModBlocks.BLUE_MAGNETIC_SHAFT).forEach((pos, shaft) ->
                    level.setBlock(pos, shaft.getDefaultState().setValue(BlockStateProperties.AXIS, Direction.Axis.X), 3));
            levels.add(level);
        }
        // As on the client and integrated server threads, each level's shafts are tracked on one of two threads.
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> levels.parallelStream().forEach(level ->
                List.of(RED, blue).forEach(pos -> MagneticConnections.track((MagneticShaftBlockEntity) level.getBlockEntity(pos)))));
        // Ticking then runs on this thread level by level, and afterwards every level's pair must
        // be linked.
        levels.forEach(MagneticConnections::tick);
        assertTrue(levels.stream().allMatch(level -> MagneticConnections.areLinked(
                (MagneticShaftBlockEntity) level.getBlockEntity(RED), (MagneticShaftBlockEntity) level.getBlockEntity(blue))));
    }
}
