/*
 * Draws a temporary line of dust particles between two points in a Ponder scene, as a ticking
 * instruction that runs for a set number of ticks. The static factories build it with fixed or
 * scene-resolved endpoints and queue it on the SceneBuilder, and onSection makes a point follow a
 * world section as it moves. Each drawn tick resolves both endpoints again, trims them and spawns
 * short-lived particles along the line between them.
 */
package fr.zalriza.magnetic_shafts.ponder;

import fr.zalriza.magnetic_shafts.mixin.PonderLevelAccessor;

import java.util.function.Function;

import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.instruction.TickingInstruction;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Magnet-link beam used by the Ponder scenes: a line of dust particles between two
 * (optionally scene-element-relative) points.
 */
public final class MagneticPonderBeam extends TickingInstruction {
    private final Function<PonderScene, Vec3> start;
    private final Function<PonderScene, Vec3> end;
    /**
     * When set, the far end is not trimmed and every particle uses one solid red instead of the
     * red-to-blue gradient.
     */
    private final boolean blocked;
    /**
     * Set only by aligned(); each tick whose resolved endpoints fail isAligned draws nothing.
     */
    private boolean checkAlignment;

    private MagneticPonderBeam(int ticks, Function<PonderScene, Vec3> start, Function<PonderScene, Vec3> end, boolean blocked) {
        super(false, ticks);
        this.start = start;
        this.end = end;
        this.blocked = blocked;
    }

    public static void show(SceneBuilder scene, Vec3 start, Vec3 end, int ticks) {
        show(scene, ignored -> start, ignored -> end, ticks);
    }

    public static void show(SceneBuilder scene, Function<PonderScene, Vec3> start,
            Function<PonderScene, Vec3> end, int ticks) {
        scene.addInstruction(new MagneticPonderBeam(ticks, start, end, false));
    }

    /** True when the endpoints are at most 16 blocks apart and lie nearly on one X-axis line. */
    public static boolean isAligned(Vec3 start, Vec3 end) {
        Vec3 delta = end.subtract(start);
        // Example: (1.5, 2.5, 4.5) to (7.5, 2.5, 4.5) has a delta length of 6 and an off-axis
        // distance of 0, so it passes; a 0.4 offset in y alone fails the second test.
        return delta.length() <= 16.0 && Math.hypot(delta.y, delta.z) <= 0.375001;
    }

    public static void aligned(SceneBuilder scene, Function<PonderScene, Vec3> start,
            Function<PonderScene, Vec3> end, int ticks) {
        MagneticPonderBeam beam = new MagneticPonderBeam(ticks, start, end, false);
        beam.checkAlignment = true;
        scene.addInstruction(beam);
    }

    public static void blocked(SceneBuilder scene, Vec3 start, Vec3 stop, int ticks) {
        scene.addInstruction(new MagneticPonderBeam(ticks, ignored -> start, ignored -> stop, true));
    }

    public static Function<PonderScene, Vec3> onSection(ElementLink<WorldSectionElement> section, Vec3 local) {
        return scene -> scene.resolveOptional(section)
                .map(element -> local.add(element.getAnimatedOffset()))
                .orElse(local);
    }

    @Override
    public void tick(PonderScene scene) {
        super.tick(scene);
        // Particles are drawn only when the remaining count is even, so about every second tick;
        // their 3-tick lifetime bridges the skipped tick.
        if (remainingTicks % 2 != 0) {
            return;
        }
        Vec3 from = start.apply(scene);
        Vec3 to = end.apply(scene);
        if (checkAlignment && !isAligned(from, to)) {
            return;
        }
        Vec3 direction = to.subtract(from).normalize();
        from = from.add(direction.scale(0.45));
        // A blocked beam already stops at the blocking block's face. A successful link
        // never terminates inside the receiving shaft block.
        if (!blocked) {
            to = to.subtract(direction.scale(0.45));
        }
        // About six particles per block, with at least two segments. Example: centers 6 blocks
        // apart, trimmed by 0.45 at each end, leave 5.1 blocks, and ceil(30.6) = 31, so the loop
        // places 32 particles, counting both ends.
        int points = Math.max(2, (int) Math.ceil(from.distanceTo(to) * 6.0));
        PonderLevel world = scene.getWorld();
        for (int i = 0; i <= points; i++) {
            float progress = i / (float) points;
            Vec3 point = from.lerp(to, progress);
            // Red at the transmitter, fading to blue at the receiver.
            Vector3f color = blocked ? new Vector3f(1.0f, 0.18f, 0.12f)
                    : new Vector3f(1.0f - progress, 0.14f, 0.25f + 0.75f * progress);
            // The particle is built through the level accessor so its lifetime, speed and position
            // can be set before it is added, and a null result is skipped.
            Particle particle = ((PonderLevelAccessor) world).magneticShafts$makeParticle(
                    new DustParticleOptions(color, 0.6f), point.x, point.y, point.z, 0, 0, 0);
            if (particle != null) {
                particle.setLifetime(3);
                particle.setParticleSpeed(0, 0, 0);
                particle.setPos(point.x, point.y, point.z);
                world.addParticle(particle);
            }
        }
    }
}
