// Stand-in for Bukkit's plugin manager, also the plugin loader.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {

    JavaPlugin getPlugin(String name);

    default void disablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(false);
    }
}
