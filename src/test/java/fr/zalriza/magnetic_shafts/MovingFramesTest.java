/*
 * Loads Sable and checks links between frames. build() puts a motor and a red shaft into a
 * sub-level region around x = 1001 and a blue shaft in the world at x = 6. It then gives the
 * sub-level a pose that puts the red shaft at x = 0.5, six blocks from the blue shaft. The tests
 * shift or turn that pose, reverse it, or put iron inside the sub-level, and read the blue shaft's
 * speed after each change.
 */
package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.SubLevel;

import fr.zalriza.magnetic_shafts.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniond;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Links between a red shaft on a Sable sub-level and a blue shaft in the world, 6 blocks apart. */
class MovingFramesTest {
    /**
     * RED is 995 blocks from BLUE in block coordinates, so only the sub-level's pose can bring the
     * two within range.
     */
    private static final BlockPos RED = new BlockPos(1001, 64, 0);
    private static final BlockPos BLUE = new BlockPos(6, 64, 0);

    @BeforeAll
    static void load() {
        TestWorld.load("sable");
    }

    /** Places the sub-level's red shaft at x = 0.5 in the world, z offset sideways, turned about the vertical. */
    private static Pose3d redAt(double z, double yawDegrees) {
        // The yaw is given in degrees and turned into radians here. RED's centre is the pivot, so
        // it lands at (0.5, 64.5, z).
        return new Pose3d(new Vec3(0.5, 64.5, z), new Quaterniond().rotateY(Math.toRadians(yawDegrees)), Vec3.atCenterOf(RED));
    }

    /**
     * The region runs from the motor, one block west of RED, to three blocks east of RED. That
     * span also covers the cell where iron is placed later.
     */
    private static SubLevel build(TestWorld world, Pose3d pose) {
        world.motor(RED.relative(Direction.WEST), 32, Direction.EAST);
        world.shaft(ModBlocks.RED_MAGNETIC_SHAFT, RED, Direction.Axis.X);
        world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, BLUE, Direction.Axis.X);
        SubLevel craft = SubLevelContainer.getContainer(world.server)
                .create(new BoundingBox3ic(RED.relative(Direction.WEST), RED.relative(Direction.EAST, 3)), pose);
        world.tick(3);
        return craft;
    }

    @Test
    void linksFollowTheSubLevelWithinTheAlignmentTolerances() {
        TestWorld world = TestWorld.start(null);
        SubLevel craft = build(world, redAt(0.5, 0));
        assertEquals(32, world.at(BLUE).getSpeed());

        // z = 0.75 is 0.25 off the blue shaft's centre line and still turns. z = 1.5 is a full
        // block off and stops. A 12 degree yaw exceeds the 10 degree default and stops. Each
        // return to the straight pose restores 32.
        float[] expected = {32, 0, 32, 0, 32};
        Pose3d[] poses = {redAt(0.75, 0), redAt(1.5, 0), redAt(0.5, 0), redAt(0.5, 12), redAt(0.5, 0)};
        for (int i = 0; i < poses.length; i++) {
            craft.setPose(poses[i]);
            world.tick(2);
            assertEquals(expected[i], world.at(BLUE).getSpeed(), "pose " + i);
        }
    }

    @Test
    void aSubLevelTurnedAroundTurnsTheReceiverTheOtherWay() {
        TestWorld world = TestWorld.start(null);
        build(world, redAt(0.5, 180));
        // Turned 180 degrees, the red shaft's axis points the other way, so the blue shaft spins
        // at -32.
        assertEquals(-32, world.at(BLUE).getSpeed());
    }

    @Test
    void flyingPonderScenesAlsoNeedAeronautics() {
        // With Sable loaded but not Aeronautics, relay_flying_structures is missing, unlike in
        // PonderTest.
        assertEquals(List.of("magnetic_relay_extension", "relay_shielding"), PonderTest.sceneIds("relay_magnetic_shaft"));
    }

    @Test
    void ironInsideTheSubLevelShieldsTheLink() {
        TestWorld world = TestWorld.start(null);
        build(world, redAt(0.5, 0));
        // RED + 2 lies inside the sub-level's region, between the red shaft and the blue one.
        world.server.setBlock(RED.relative(Direction.EAST, 2), Blocks.IRON_BLOCK.defaultBlockState(), 3);
        world.tick(2);
        assertEquals(0, world.at(BLUE).getSpeed());
    }
}
