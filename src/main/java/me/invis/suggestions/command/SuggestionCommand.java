/*
 * Handles the suggestion command by joining all arguments, with single spaces, into one text and
 * passing it with the sender's name to the shared EmbedManager.
 */
package me.invis.suggestions.command;

import me.invis.suggestions.Suggestions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SuggestionCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true here means Bukkit shows only this message and not the plugin.yml usage.
        if (args.length == 0) {
            sender.sendMessage("Usage: /suggest <suggestion content...>");
            return true;
        }

        String suggestionContent = String.join(" ", args);
        Suggestions.getEmbedManager().sendEmbed(suggestionContent, sender.getName());
        return true;
    }
}
