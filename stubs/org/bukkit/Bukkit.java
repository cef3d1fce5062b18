// Stand-in for the Bukkit server, and its start.
package org.bukkit;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {

    private static final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private static final Map<String, Command> commands = new LinkedHashMap<>();

    public static PluginManager getPluginManager() {
        return plugins::get;
    }

    public static Command getPluginCommand(String label, JavaPlugin plugin) {
        // Any label gets a command here, owned by its first caller; Bukkit gives null for commands
        // missing from plugin.yml.
        return commands.computeIfAbsent(label, name -> new Command(plugin));
    }

    public static void main(String[] args) throws Exception {
        plugins.clear();
        commands.clear();
        for (String main : args) {
            JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
            plugins.put(plugin.getName(), plugin);
        }
        plugins.values().forEach(plugin -> plugin.setEnabled(true));

        CommandSender console = System.out::println;
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().replaceFirst("^/", "").split("\\s+");
            Command command = commands.get(words[0]);
            if (command == null || !command.execute(console, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                System.out.println("Cannot run " + words[0]);
            }
        }
        plugins.values().forEach(plugin -> plugin.setEnabled(false));
    }
}
