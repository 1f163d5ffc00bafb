// Stand-in for Ponder's PonderIndex: keeps the plugins added.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.List;

import net.createmod.ponder.api.registration.PonderPlugin;

public final class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();

    private PonderIndex() {
    }

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    public static List<PonderPlugin> getPlugins() {
        return PLUGINS;
    }
}
