/*
 * Places a motor-driven red shaft and a blue shaft six blocks apart on the x axis. It then checks
 * what a relay or a solid block halfway between them does to the magnetic link. The relay tests
 * read the placed relay's state, tick the world, and compare shaft speeds with the ratios that
 * TestWorld.link reports. The shielding test swaps blocks at the midpoint in turn and expects only
 * iron to stop the blue shaft.
 */
package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.zalriza.magnetic_shafts.block.MagneticRelayBlock;
import fr.zalriza.magnetic_shafts.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RelayAndShieldingTest {
    /**
     * All four positions lie on one x line at y 64: motor at x 0, red at x 1, middle at x 4 and
     * blue at x 7. So red to blue is 6 blocks and each half is 3.
     */
    private static final BlockPos MOTOR = new BlockPos(0, 64, 0);
    private static final BlockPos RED = MOTOR.relative(Direction.EAST, 1);
    private static final BlockPos MIDDLE = MOTOR.relative(Direction.EAST, 4);
    private static final BlockPos BLUE = MOTOR.relative(Direction.EAST, 7);

    @BeforeAll
    static void load() {
        TestWorld.load();
    }

    private static TestWorld redToBlue() {
        TestWorld world = TestWorld.start(null);
        // The motor faces east into RED and turns at 32. Every expected speed below is this 32
        // passed on at ratio 1.
        world.motor(MOTOR, 32, Direction.EAST);
        world.shaft(ModBlocks.RED_MAGNETIC_SHAFT, RED, Direction.Axis.X);
        world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, BLUE, Direction.Axis.X);
        return world;
    }

    /** A player places the relay against the block west of MIDDLE, looking along x. */
    private static BlockState placeRelay(TestWorld world, double lookX) {
        Player player = new Player(world.server);
        // The sign of lookX sets the relay's orientation: the tests expect +1 to give an
        // unreversed relay on the X axis and -1 a REVERSED one.
        player.setLookAngle(new Vec3(lookX, 0, 0.2));
        return player.place(ModBlocks.RELAY_MAGNETIC_SHAFT.get(), MIDDLE.relative(Direction.WEST), Direction.EAST);
    }

    @Test
    void relayChainsTheLinkFromRedToBlue() {
        TestWorld world = redToBlue();
        BlockState relay = placeRelay(world, 1);
        assertEquals(Direction.Axis.X, relay.getValue(MagneticRelayBlock.AXIS));
        world.tick(4);
        assertEquals(32, world.at(MIDDLE).getSpeed());
        assertEquals(32, world.at(BLUE).getSpeed());
        assertEquals(1, world.link(RED, MIDDLE));
        assertEquals(1, world.link(MIDDLE, BLUE));
        // With the relay between them, the test expects no direct red-to-blue link, only the two
        // chained halves.
        assertEquals(0, world.link(RED, BLUE));
    }

    @Test
    void reversedRelayOnlyWorksTheOtherWayRound() {
        TestWorld world = redToBlue();
        assertTrue(placeRelay(world, -1).getValue(MagneticRelayBlock.REVERSED));
        world.tick(4);
        assertEquals(0, world.at(MIDDLE).getSpeed());
        assertEquals(0, world.link(RED, MIDDLE));
        assertEquals(0, world.link(MIDDLE, BLUE));

        // Mirrored: red on the positive side feeds the reversed relay, which feeds blue on the negative side.
        TestWorld mirrored = TestWorld.start(null);
        // One block east of BLUE and facing west, the motor now drives the red shaft at x 7, and
        // blue sits at x 1.
        mirrored.motor(BLUE.relative(Direction.EAST), 32, Direction.WEST);
        mirrored.shaft(ModBlocks.RED_MAGNETIC_SHAFT, BLUE, Direction.Axis.X);
        mirrored.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, RED, Direction.Axis.X);
        placeRelay(mirrored, -1);
        mirrored.tick(4);
        assertEquals(1, mirrored.link(BLUE, MIDDLE));
        assertEquals(1, mirrored.link(MIDDLE, RED));
        assertEquals(32, mirrored.at(RED).getSpeed());
    }

    @Test
    void ironOnTheLineCutsTheLinkOtherBlocksLetItPass() {
        TestWorld world = redToBlue();
        world.tick(3);
        for (Block passing : new Block[]{Blocks.GLASS, Blocks.STONE, Blocks.COPPER_BLOCK}) {
            world.server.setBlock(MIDDLE, passing.defaultBlockState(), 3);
            world.tick(2);
            // Each passing block gets two ticks before the check, and its name is the failure
            // message.
            assertEquals(32, world.at(BLUE).getSpeed(), passing.toString());
        }
        world.server.setBlock(MIDDLE, Blocks.IRON_BLOCK.defaultBlockState(), 3);
        world.tick(2);
        assertEquals(0, world.at(BLUE).getSpeed());
        world.server.removeBlock(MIDDLE, false);
        world.tick(2);
        assertEquals(32, world.at(BLUE).getSpeed());
    }
}
