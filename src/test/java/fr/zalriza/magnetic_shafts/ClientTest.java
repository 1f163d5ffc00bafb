/*
 * Checks what the client side shows for magnetic links. linked() builds a fresh world with a
 * direct red-to-blue pair on the z = 0 row and a red, relay, blue chain on the z = 20 row.
 * clickAndWatch() right-clicks one shaft and isolates a single redraw of the dust particles drawn
 * along that shaft's links. The other test builds each shaft's Flywheel visual and checks which
 * partial model it uses and which way that model faces.
 */
package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.kinetics.base.SingleAxisRotatingVisual;

import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

import fr.zalriza.magnetic_shafts.block.MagneticRelayBlock;
import fr.zalriza.magnetic_shafts.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * RED and BLUE are six blocks apart on x. The chain sits twenty blocks away in z, with the
     * relay halfway between its red and blue ends.
     */
    private static final BlockPos RED = new BlockPos(0, 64, 0);
    private static final BlockPos BLUE = new BlockPos(6, 64, 0);
    private static final BlockPos CHAIN_RED = new BlockPos(0, 64, 20);
    private static final BlockPos RELAY = new BlockPos(3, 64, 20);
    private static final BlockPos CHAIN_BLUE = new BlockPos(6, 64, 20);

    @BeforeAll
    static void load() {
        TestWorld.load();
    }

    /**
     * Starts a world with no config text, places all five shafts along X, and ticks twice so the
     * links exist before any test reads them.
     */
    private static TestWorld linked() {
        TestWorld world = TestWorld.start(null);
        world.shaft(ModBlocks.RED_MAGNETIC_SHAFT, RED, Direction.Axis.X);
        world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, BLUE, Direction.Axis.X);
        world.shaft(ModBlocks.RED_MAGNETIC_SHAFT, CHAIN_RED, Direction.Axis.X);
        world.shaft(ModBlocks.RELAY_MAGNETIC_SHAFT, RELAY, Direction.Axis.X);
        world.shaft(ModBlocks.BLUE_MAGNETIC_SHAFT, CHAIN_BLUE, Direction.Axis.X);
        world.tick(2);
        return world;
    }

    /**
     * Ticks 45 times after the click and counts a draw for each tick within the first 40 where
     * (clicked + tick) is a multiple of 3. For example, clicked = 100 counts ticks 2, 5, …, 38,
     * which gives 13 draws. Any 40 consecutive ticks contain 13 or 14 multiples of 3, so draws is
     * never zero. The five extra ticks would add stray particles if drawing ran past the window,
     * and that would break the even split.
     */
    private static List<Level.AddedParticle> clickAndWatch(TestWorld world, BlockPos shaft) {
        // Clearing is needed because the same world is clicked twice in one test, so the second
        // call would otherwise count the first call's particles.
        world.client.particles.clear();
        // The server side passes on the click, while the client side takes it.
        assertEquals(InteractionResult.PASS, new Player(world.server).use(shaft, Direction.UP));
        assertEquals(InteractionResult.SUCCESS, new Player(world.client).use(shaft, Direction.UP));
        long clicked = world.client.getGameTime();
        int draws = 0;
        for (int tick = 1; tick <= 45; tick++) {
            world.tick(1);
            if (tick <= 40 && (clicked + tick) % 3 == 0) {
                draws++;
            }
        }
        // Every redraw must add the same number of particles. The first share is then taken as one
        // redraw.
        assertTrue(world.client.particles.size() % draws == 0);
        return world.client.particles.subList(0, world.client.particles.size() / draws);
    }

    @Test
    void rightClickPreviewsTheLinksTouchingTheShaftForFortyTicks() {
        TestWorld world = linked();
        List<Level.AddedParticle> drawn = clickAndWatch(world, RED);
        // The 6-block link from centre to centre holds 25 points, starting at the red shaft's
        // centre in red-tinted dust and ending at the blue shaft's centre in blue-tinted dust.
        assertEquals(25, drawn.size());
        assertEquals(new Vec3(0.5, 64.5, 0.5), drawn.get(0).position());
        assertEquals(new Vec3(6.5, 64.5, 0.5), drawn.get(24).position());
        assertEquals(new Vector3f(1, 0.1F, 0), ((DustParticleOptions) drawn.get(0).options()).getColor());
        assertEquals(new Vector3f(0, 0.1F, 1), ((DustParticleOptions) drawn.get(24).options()).getColor());
        assertTrue(drawn.stream().allMatch(p -> p.speed().equals(Vec3.ZERO)));

        // The relay touches both 3-block links of the chain and gets 26 points. All of them lie on
        // z = 20.5, so nothing from the z = 0 pair is drawn.
        List<Level.AddedParticle> chain = clickAndWatch(world, RELAY);
        assertEquals(26, chain.size());
        assertTrue(chain.stream().allMatch(p -> p.position().z == 20.5));
    }

    @Test
    void eachShaftsVisualUsesItsPartialModel() {
        TestWorld world = linked();
        // The relay is flipped on the server level, but the visuals below are built from the
        // client's block entities.
        world.server.setBlock(RELAY, world.server.getBlockState(RELAY).setValue(MagneticRelayBlock.REVERSED, true), 3);
        VisualizationContext context = new VisualizationContext() {
        };
        for (BlockPos pos : List.of(RED, BLUE, CHAIN_RED, RELAY)) {
            BlockEntity shaft = world.client.getBlockEntity(pos);
            var visual = (SingleAxisRotatingVisual<?>) SimpleBlockEntityVisualizer.createVisual(context, shaft, 0);
            // `pos == RELAY` compares references. This works only because the loop walks over the
            // same constant objects. CHAIN_RED shares x = 0 with RED, so it also expects the red
            // model.
            String name = pos == RELAY ? "relay" : pos.getX() == 0 ? "red" : "blue";
            assertEquals(MagneticShafts.asResource("block/" + name + "_magnetic_shaft"), visual.getModel().location());
            // The reversed relay's model faces DOWN, and every other shaft faces UP.
            assertEquals(pos == RELAY ? Direction.DOWN : Direction.UP, visual.getModelDirection());
        }
        world.server.setBlock(RELAY, world.server.getBlockState(RELAY).setValue(MagneticRelayBlock.REVERSED, false), 3);
        // After REVERSED is cleared, a newly built relay visual faces UP again.
        var unreversed = (SingleAxisRotatingVisual<?>) SimpleBlockEntityVisualizer.createVisual(context, world.client.getBlockEntity(RELAY), 0);
        assertEquals(Direction.UP, unreversed.getModelDirection());
    }
}
