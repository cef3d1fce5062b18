// Stand-in for Bukkit's JavaPlugin, named as its class.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final Path configFile = Path.of("plugins", getName(), "config.yml");
    private boolean enabled;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        // Bukkit takes the name from plugin.yml, not the class.
        return getClass().getSimpleName();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public PluginManager getPluginLoader() {
        return Bukkit.getPluginManager();
    }

    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    public Command getCommand(String name) {
        return Bukkit.getPluginCommand(name, this);
    }

    public void saveDefaultConfig() {
        try {
            if (Files.notExists(configFile)) {
                Files.createDirectories(configFile.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Rereads the file on every call with no bundled defaults; Bukkit caches it and falls back to
     * the jar's config.yml.
     */
    public ConfigurationSection getConfig() {
        try {
            Map<String, Object> values = new Yaml().load(Files.readString(configFile));
            return deep -> values;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
