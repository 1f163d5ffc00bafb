/*
 * Checks which red and blue shaft pairs end up magnetically linked. with() starts a world,
 * optionally from server config text, places one red shaft and any number of blue shafts on a
 * single row along X, and ticks twice. world.link() then counts the links between two positions.
 * The cases cover a sub-level without Sable loaded, adjacent shafts, claiming by distance, which
 * colour may send and which may receive, a receiver already driven by wire, and unloaded chunks.
 */
package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.simibubi.create.AllBlocks;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;

import fr.zalriza.magnetic_shafts.kinetics.MagneticConnections;
import fr.zalriza.magnetic_shafts.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniond;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LinkRulesTest {
    @BeforeAll
    static void load() {
        TestWorld.load();
    }

    /**
     * Every position sits at y 64, z 0, so all the shafts share one axis line.
     */
    private static BlockPos x(int x) {
        return new BlockPos(x, 64, 0);
    }

    private static TestWorld with(String config, int red, int... blues) {
        TestWorld world = TestWorld.start(config);
        world.shaft(ModBlocks.RED_MAGNETIC_SHAFT, x(red), Direction.Axis.X);
        for (int blue : blues) {
            world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, x(blue), Direction.Axis.X);
        }
        world.tick(2);
        return world;
    }

    @Test
    void withoutSableEveryShaftIsInTheWorldFrame() {
        TestWorld world = with(null, 0, 6);
        // The red shaft is wrapped in a sub-level posed three blocks off in z and turned 1 radian.
        // The link still counts 1 because this class does not load Sable.
        SubLevelContainer.getContainer(world.server).create(new BoundingBox3ic(x(0), x(0)),
                new Pose3d(new Vec3(0.5, 64.5, 3.5), new Quaterniond().rotateY(1), Vec3.atCenterOf(x(0))));
        world.tick(2);
        assertEquals(1, world.link(x(0), x(6)));
    }

    @Test
    void adjacentShaftsAreNeverLinkedMagnetically() {
        TestWorld world = with(null, 0, 1);
        // Shafts one block apart are asked directly through MagneticConnections and must not link.
        assertFalse(MagneticConnections.areLinked(world.at(x(0)), world.at(x(1))));
    }

    @Test
    void eachTransmitterEndFeedsOneReceiverAndTheShortestPairClaimsFirst() {
        // Red at 0 has an east end and a west end. On the east end, blue at 3 is nearer than blue
        // at 6 and claims the link, so blue 6 gets none. The west end links to blue at -5.
        TestWorld world = with(null, 0, 3, 6, -5);
        assertEquals(1, world.link(x(0), x(3)));
        assertEquals(1, world.link(x(0), x(-5)));
        assertEquals(0, world.link(x(0), x(6)));

        // Blue at 4 is already fed by red at 0 from 4 blocks away. Red at 10 is 6 blocks away and
        // gets no link to it.
        TestWorld between = with(null, 0, 4);
        between.shaft(ModBlocks.RED_MAGNETIC_SHAFT, x(10), Direction.Axis.X);
        between.tick(1);
        assertEquals(1, between.link(x(0), x(4)));
        assertEquals(0, between.link(x(10), x(4)));
    }

    @Test
    void blueNeverTransmitsAndRedNeverReceives() {
        // Blue at 6 cannot feed blue at 12, and red at -6 and red at 0 link in neither direction.
        TestWorld world = with(null, 0, 6, 12);
        world.shaft(ModBlocks.RED_MAGNETIC_SHAFT, x(-6), Direction.Axis.X);
        world.tick(1);
        assertEquals(0, world.link(x(6), x(12)));
        assertEquals(0, world.link(x(-6), x(0)));
        assertEquals(0, world.link(x(0), x(-6)));
    }

    @Test
    void receiverFedByAWiredSourceIsNotLinked() {
        // The motor at x = 9 drives a Create shaft at 8, which drives the blue shaft at 7 at 16
        // RPM through the wire. The red shaft at 0, seven blocks away, is then not linked to it.
        TestWorld world = TestWorld.start(null);
        world.motor(x(9), 16, Direction.WEST);
        world.server.setBlock(x(8), AllBlocks.SHAFT.getDefaultState().setValue(com.simibubi.create.content.kinetics.simpleRelays.ShaftBlock.AXIS, Direction.Axis.X), 3);
        world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, x(7), Direction.Axis.X);
        world.shaft(ModBlocks.RED_MAGNETIC_SHAFT, x(0), Direction.Axis.X);
        world.tick(3);
        assertEquals(16, world.at(x(7)).getSpeed());
        assertEquals(0, world.link(x(0), x(7)));
    }

    @Test
    void unloadedChunksDropOrBlockLinks() {
        // Unloading chunk 1 (x 16–31), which holds the blue shaft at 20, drops the link. In the
        // second setup, range 32 links x = 15 in chunk 0 to x = 40 in chunk 2. Unloading only
        // chunk 1, which lies between them, also ends the link even though both ends stay loaded.
        TestWorld world = with(null, 10, 20);
        assertEquals(1, world.link(x(10), x(20)));
        world.server.unloadChunk(new ChunkPos(x(20)));
        world.tick(1);
        assertEquals(0, world.link(x(10), x(20)));

        TestWorld far = with("range = 32", 15, 40);
        assertEquals(1, far.link(x(15), x(40)));
        far.server.unloadChunk(new ChunkPos(x(20)));
        far.tick(1);
        assertEquals(0, far.link(x(15), x(40)));
    }
}
