/*
 * Runs MagneticConnections.tick after each level tick on both logical sides, and drops a level's
 * link graph when that level unloads.
 */
package fr.zalriza.magnetic_shafts.kinetics;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "magnetic_shafts")
public final class MagneticEvents {
    @SubscribeEvent
    public static void tick(LevelTickEvent.Post event) {
        MagneticConnections.tick(event.getLevel());
    }

    @SubscribeEvent
    public static void unload(LevelEvent.Unload event) {
        // Unload events carry a LevelAccessor, and only an actual Level can hold a graph.
        if (event.getLevel() instanceof Level level) {
            MagneticConnections.unload(level);
        }
    }
}
