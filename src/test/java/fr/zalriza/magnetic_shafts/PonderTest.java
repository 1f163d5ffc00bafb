/*
 * Loads Sable and Aeronautics and drives the mod's Ponder scenes tick by tick. open() gives a
 * block's scenes in order. playUntil() ticks a scene until a condition holds and fails if the
 * scene ends first. Speeds are read from kinetic block entities at fixed positions in the scene
 * world. The last test checks MagneticPonderBeam.isAligned directly.
 */
package fr.zalriza.magnetic_shafts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import fr.zalriza.magnetic_shafts.ponder.MagneticPonderBeam;

import java.util.List;
import java.util.function.Predicate;

import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Ponder with Sable and Aeronautics loaded, so the flying scenes are registered too. */
class PonderTest {
    /**
     * These are coordinates in the scene world. ironAt() looks for iron on the same row at y 2, z
     * 4.
     */
    private static final BlockPos BLUE = new BlockPos(7, 2, 4);
    private static final BlockPos RELAY = new BlockPos(4, 2, 4);

    @BeforeAll
    static void load() {
        TestWorld.load("sable", "aeronautics");
    }

    private static List<PonderScene> open(String block) {
        return PonderIndex.open(ResourceLocation.fromNamespaceAndPath("magnetic_shafts", block));
    }

    /**
     * This is package-visible so that MovingFramesTest can list scenes under its own load.
     */
    static List<String> sceneIds(String block) {
        return open(block).stream().map(scene -> scene.id).toList();
    }

    private static float speed(PonderScene scene, BlockPos pos) {
        return ((KineticBlockEntity) scene.getWorld().getBlockEntity(pos)).getSpeed();
    }

    private static Predicate<PonderScene> ironAt(int x) {
        return scene -> scene.getWorld().getBlockState(new BlockPos(x, 2, 4)).is(Blocks.IRON_BLOCK);
    }

    /**
     * If tick() returns false before the condition holds, the test fails with "the scene ended
     * first".
     */
    private static void playUntil(PonderScene scene, Predicate<PonderScene> condition) {
        while (!condition.test(scene)) {
            assertTrue(scene.tick(), "the scene ended first");
        }
    }

    @Test
    void eachShaftListsItsScenesInOrder() {
        List<String> shafts = List.of("magnetic_shaft_connection", "magnetic_shielding", "magnetic_flying_structures");
        // The red and blue shafts share the same three scenes in one order, and the relay has its
        // own three.
        assertEquals(shafts, sceneIds("red_magnetic_shaft"));
        assertEquals(shafts, sceneIds("blue_magnetic_shaft"));
        assertEquals(List.of("magnetic_relay_extension", "relay_shielding", "relay_flying_structures"), sceneIds("relay_magnetic_shaft"));
    }

    @Test
    void beamsDrawDustThroughTheMixinAccessor() {
        // The first scene is played to its end. The blue shaft then turns at 32, and every scene
        // particle is dust.
        PonderScene scene = open("red_magnetic_shaft").get(0);
        scene.play();
        assertEquals(32, speed(scene, BLUE));
        assertFalse(scene.getWorld().sceneParticles.isEmpty());
        assertTrue(scene.getWorld().sceneParticles.stream().allMatch(particle -> particle.options instanceof DustParticleOptions));
    }

    @Test
    void ironStopsTheReceivingSideUntilItIsRemoved() {
        // In the shielding scene, iron at x = 3 stops the blue shaft, which turns again once the
        // scene has ended.
        PonderScene shaft = open("red_magnetic_shaft").get(1);
        playUntil(shaft, ironAt(3));
        assertEquals(0, speed(shaft, BLUE));
        shaft.play();
        assertEquals(32, speed(shaft, BLUE));

        PonderScene relay = open("relay_magnetic_shaft").get(1);
        // In the relay scene, iron at x = 3 first stops the relay at x = 4. Iron at x = 5 then
        // lets the relay turn but stops the blue shaft beyond it. By the end of the scene, both
        // turn at 32.
        playUntil(relay, ironAt(3));
        assertEquals(0, speed(relay, RELAY));
        playUntil(relay, ironAt(5));
        assertEquals(32, speed(relay, RELAY));
        assertEquals(0, speed(relay, BLUE));
        relay.play();
        assertEquals(32, speed(relay, RELAY));
        assertEquals(32, speed(relay, BLUE));
    }

    /**
     * A section counts as away once it has moved more than 0.999 blocks in z, which is well past
     * the 0.375 sideways tolerance.
     */
    private static boolean helicopterAway(PonderScene scene) {
        return scene.sections.stream().anyMatch(section -> section.getAnimatedOffset().z > 0.999);
    }

    @Test
    void theHelicopterTurnsOnlyWhileAligned() {
        BlockPos rotorShaft = new BlockPos(15, 5, 6);
        for (PonderScene scene : List.of(open("red_magnetic_shaft").get(2), open("relay_magnetic_shaft").get(2))) {
            // The rotor shaft's block entity may not exist yet, so it is checked before its speed
            // is read.
            playUntil(scene, started -> started.getWorld().getBlockEntity(rotorShaft) != null && speed(started, rotorShaft) == 32);
            assertEquals(Blocks.CAMPFIRE, scene.getWorld().getBlockState(new BlockPos(3, 3, 5)).getBlock());
            playUntil(scene, PonderTest::helicopterAway);
            // One more tick is played before the speeds are read.
            scene.tick();
            assertEquals(0, speed(scene, rotorShaft));
            assertEquals(0, speed(scene, new BlockPos(13, 4, 6)));
            if (scene.id.startsWith("relay")) {
                // In the relay scene, the shaft at (9, 4, 6) keeps turning while the rotor side
                // stops.
                assertEquals(32, speed(scene, new BlockPos(9, 4, 6)));
            }
            scene.play();
            assertEquals(32, speed(scene, rotorShaft));
        }
    }

    @Test
    void beamsAlignWithinSixteenBlocksAndThreeEighthsOfABlockSideways() {
        Vec3 start = new Vec3(0, 0, 0);
        // Along one axis, 16 is aligned and 16.01 is not. Sideways, 0.375 passes and 0.38 fails.
        // The point (10, 0.3, 0.225) lies sqrt(0.09 + 0.050625) = 0.375 off the line and passes,
        // so the limit applies to the combined y and z distance, not to each axis alone.
        assertTrue(MagneticPonderBeam.isAligned(start, new Vec3(16, 0, 0)));
        assertFalse(MagneticPonderBeam.isAligned(start, new Vec3(16.01, 0, 0)));
        assertTrue(MagneticPonderBeam.isAligned(start, new Vec3(10, 0, 0.375)));
        assertTrue(MagneticPonderBeam.isAligned(start, new Vec3(10, 0.3, 0.225)));
        assertFalse(MagneticPonderBeam.isAligned(start, new Vec3(10, 0, 0.38)));
    }
}
