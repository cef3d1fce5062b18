// Stand-in for Bukkit's CommandSender: the console, unless a sender has a name of its own.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    default String getName() {
        return "CONSOLE";
    }
}
