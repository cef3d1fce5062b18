/*
 * Reads the plugin config on enable, checks that the client plugin for the chosen delivery mode
 * ("bot" or "web") is loaded, and builds the embed colour and footer settings and the
 * EmbedManager. It then hooks the suggestion command. Mode, settings and manager are kept in
 * static fields, so other classes reach them through the static getters. The steps in onEnable
 * must run in their order, since the later ones read what the earlier ones store.
 */
package me.invis.suggestions;

import java.util.HashMap;
import java.util.Map;

import me.invis.suggestions.command.SuggestionCommand;
import me.invis.suggestions.manager.EmbedManager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.plugin.java.JavaPlugin;

public final class Suggestions extends JavaPlugin {

    private static String MODE;
    private static Map<String, Object> embedSettings;
    private static EmbedManager embedManager;

    @Override
    public void onEnable() {
        // Plugin startup logic
        saveDefaultConfig();

        // Read first because both setupClient and initEmbedManager branch on this value.
        MODE = getConfig().getString("MODE");

        setupClient();
        setupEmbedSettings();
        // Must follow setupEmbedSettings, since the manager is handed the map built there.
        initEmbedManager();

        // SuggestionCommand gets its EmbedManager through the static getter, so it must be
        // attached after initEmbedManager.
        getCommand("suggestion").setExecutor(new SuggestionCommand());
    }

    private void setupEmbedSettings() {
        embedSettings = new HashMap<>();
        // The EMBED.COLOR section is turned into a Bukkit Color and stored as one packed RGB int,
        // which EmbedManager later casts back to int.
        embedSettings.put("color", Color.deserialize(getConfig().getConfigurationSection("EMBED.COLOR").getValues(false)).asRGB());
        // The footer text may hold %suggestionAuthor%, which EmbedManager replaces with the
        // sender's name on each send.
        embedSettings.put("footer", getConfig().getString("EMBED.FOOTER"));
    }

    public static Map<String, Object> getEmbedSettings() {
        return embedSettings;
    }

    private void setupClient() {
        // The match ignores case, so "BOT" or "Web" also work, and any other value disables the
        // plugin.
        if (MODE.equalsIgnoreCase("bot")) {
            getLogger().info("Setting up bot...");
            if (Bukkit.getPluginManager().getPlugin("DiscordClient") == null) {
                getLogger().severe("Could not find DiscordClient! Please make sure it is installed and enabled.");
                getLogger().severe("Or, you can set the mode to 'web' in your config.yml.");
                getPluginLoader().disablePlugin(this);
            }
        } else if (MODE.equalsIgnoreCase("web")) {
            getLogger().info("Setting up webhook...");
            if (Bukkit.getPluginManager().getPlugin("WebhookClient") == null) {
                getLogger().severe("Could not find WebhookClient! Please make sure it is installed and enabled.");
                getLogger().severe("Or, you can set the mode to 'bot' in your config.yml.");
                getPluginLoader().disablePlugin(this);
            }
        } else {
            getLogger().severe("Invalid mode specified in config.yml!");
            getLogger().severe("Please check your config.yml and make sure the mode is either \"bot\" or \"web\".");
            getPluginLoader().disablePlugin(this);
        }
    }

    private void initEmbedManager() {
        embedManager = new EmbedManager(getMODE(), getEmbedSettings());
    }

    public static EmbedManager getEmbedManager() {
        return embedManager;
    }

    public static String getMODE() {
        return MODE;
    }
}
