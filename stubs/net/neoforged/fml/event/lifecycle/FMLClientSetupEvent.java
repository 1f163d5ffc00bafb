// Stand-in for FML's FMLClientSetupEvent, posted on each mod bus when the client sets up.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
