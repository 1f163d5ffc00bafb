// Stand-in for Ponder's PonderLevel: the small world a scene plays in, which keeps the particles added to it.
package net.createmod.ponder.api.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PonderLevel extends Level {
    public final List<Particle> sceneParticles = new ArrayList<>();

    public PonderLevel() {
        super(true);
    }

    protected Particle makeParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return new Particle(options, new Vec3(x, y, z), new Vec3(xSpeed, ySpeed, zSpeed));
    }

    public void addParticle(Particle particle) {
        sceneParticles.add(particle);
    }
}
