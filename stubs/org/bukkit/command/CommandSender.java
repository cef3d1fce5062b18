// Stand-in for Bukkit's CommandSender, named as the console by default.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    default String getName() {
        return "CONSOLE";
    }
}
