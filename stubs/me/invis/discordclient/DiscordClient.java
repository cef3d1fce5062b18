// Stand-in for the DiscordClient plugin: its channel logs each embed instead of sending it.
package me.invis.discordclient;

import java.lang.reflect.Proxy;

import net.dv8tion.jda.api.entities.MessageEmbed;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;
import net.dv8tion.jda.api.requests.restaction.MessageCreateAction;

import org.bukkit.plugin.java.JavaPlugin;

public final class DiscordClient extends JavaPlugin {

    private static TextChannel channel;

    public static TextChannel getChannel() {
        return channel;
    }

    @Override
    public void onEnable() {
        // Any call here yields an action whose every method logs embeds[0]; JDA's queue sends
        // instead.
        channel = (TextChannel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {TextChannel.class},
                (proxy, send, embeds) -> Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {MessageCreateAction.class},
                        (action, queue, none) -> {
                            getLogger().info(((MessageEmbed) embeds[0]).toData().toString());
                            return null;
                        }));
    }
}
