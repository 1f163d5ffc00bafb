package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.SubLevel;

import fr.zalriza.magnetic_shafts.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniond;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Links between shafts on two Sable sub-levels, placed 3 blocks apart in the world. */
class MovingFramesTest {
    private static final BlockPos RED = new BlockPos(1001, 64, 0);
    private static final BlockPos BLUE = new BlockPos(2000, 64, 0);

    @BeforeAll
    static void load() {
        TestWorld.load("sable");
    }

    private static Pose3d blueAt(double z, double yawDegrees) {
        return new Pose3d(new Vec3(3.5, 64.5, z), new Quaterniond().rotateY(Math.toRadians(yawDegrees)), Vec3.atCenterOf(BLUE));
    }

    @Test
    void linksFollowTheSubLevelsWithinTheAlignmentTolerances() {
        TestWorld world = TestWorld.start("lateralOffset = 1.0");
        world.motor(RED.relative(Direction.WEST), 32, Direction.EAST);
        world.shaft(ModBlocks.RED_MAGNETIC_SHAFT, RED, Direction.Axis.X);
        world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, BLUE, Direction.Axis.X);
        SubLevelContainer container = SubLevelContainer.getContainer(world.server);
        container.create(new BoundingBox3ic(RED.relative(Direction.WEST), RED),
                new Pose3d(new Vec3(0.5, 64.5, 0.5), new Quaterniond(), Vec3.atCenterOf(RED)));
        SubLevel blue = container.create(new BoundingBox3ic(BLUE, BLUE), blueAt(0.5, 0));
        world.tick(3);
        assertEquals(32, world.at(BLUE).getSpeed());

        float[] expected = {32, 0, 32, 0, -32};
        Pose3d[] poses = {blueAt(0.9, 0), blueAt(1.75, 0), blueAt(0.5, 8), blueAt(0.5, 15), blueAt(0.5, 180)};
        for (int i = 0; i < poses.length; i++) {
            blue.setPose(poses[i]);
            world.tick(2);
            assertEquals(expected[i], world.at(BLUE).getSpeed(), "pose " + i);
        }
    }
}
