/*
 * Mixin invoker that lets mod code call PonderLevel's makeParticle; remap = false keeps the target
 * and method names exactly as written.
 */
package fr.zalriza.magnetic_shafts.mixin;

import net.createmod.ponder.api.level.PonderLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = PonderLevel.class, remap = false)
public interface PonderLevelAccessor {
    @Invoker(value = "makeParticle", remap = false)
    Particle magneticShafts$makeParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);
}
