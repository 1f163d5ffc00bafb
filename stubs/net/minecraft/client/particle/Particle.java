// Stand-in for Minecraft's client Particle: options, position, speed and lifetime.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.phys.Vec3;

public class Particle {
    public final ParticleOptions options;
    public Vec3 position;
    public Vec3 speed;
    /**
     * Lifetime starts fixed at 20 here; Minecraft's Particle rolls a random one.
     */
    public int lifetime = 20;

    public Particle(ParticleOptions options, Vec3 position, Vec3 speed) {
        this.options = options;
        this.position = position;
        this.speed = speed;
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    public void setParticleSpeed(double x, double y, double z) {
        speed = new Vec3(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }
}
