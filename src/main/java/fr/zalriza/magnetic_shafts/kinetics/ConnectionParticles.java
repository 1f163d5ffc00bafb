package fr.zalriza.magnetic_shafts.kinetics;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.phys.Vec3;

/**
 * Client only: draws the link preview into the client's world.
 */
public final class ConnectionParticles {
    private ConnectionParticles() {
    }

    /** Adds the particle at the point, motionless. */
    public static void spawn(ParticleOptions particle, Vec3 point) {
        Minecraft.getInstance().level.addParticle(particle, point.x, point.y, point.z, 0.0, 0.0, 0.0);
    }
}
