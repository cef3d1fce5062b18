// Stand-in for Bukkit's plugin command.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

    private final JavaPlugin plugin;
    private CommandExecutor executor;

    public Command(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Disabled plugins give false here; Bukkit throws CommandException.
        return plugin.isEnabled() && executor.onCommand(sender, this, label, args);
    }
}
