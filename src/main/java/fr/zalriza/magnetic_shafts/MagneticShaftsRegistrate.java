/*
 * Holds the mod's single CreateRegistrate, and attaches its event listeners to the mod bus when
 * the entry point calls register.
 */
package fr.zalriza.magnetic_shafts;

import com.simibubi.create.foundation.data.CreateRegistrate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;

public class MagneticShaftsRegistrate {

    public static final CreateRegistrate REGISTRATE = CreateRegistrate.create(MagneticShafts.MODID);

    static {
        // A null default tab means entries built through this Registrate are not placed in any
        // creative tab automatically.
        REGISTRATE.defaultCreativeTab((ResourceKey<CreativeModeTab>) null);
    }

    public static void register(IEventBus modEventBus) {
        REGISTRATE.registerEventListeners(modEventBus);
    }

}
