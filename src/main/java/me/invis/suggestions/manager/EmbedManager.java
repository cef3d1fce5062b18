/*
 * Builds and sends one Discord embed per suggestion, using the JDA channel from DiscordClient in
 * "bot" mode or the WebhookClient client otherwise. Mode and settings come from the constructor,
 * as Suggestions builds them from config. Both paths send the same parts: the author with a head
 * image, one non-inline "New suggestion" field holding the content, the colour and the footer. The
 * Player and no-name overloads both lead into the String-name version.
 */
package me.invis.suggestions.manager;

import club.minnced.discord.webhook.send.WebhookEmbed;

import java.time.OffsetDateTime;
import java.util.Collections;
import java.util.Map;

import me.invis.discordclient.DiscordClient;
import me.invis.webhookclient.WebhookClient;

import net.dv8tion.jda.api.EmbedBuilder;
import net.dv8tion.jda.api.entities.MessageEmbed;

import org.bukkit.entity.Player;

public class EmbedManager {

    private final String mode;
    private final Map<String, Object> embedSettings;

    public EmbedManager(String mode, Map<String, Object> embedSettings) {
        this.mode = mode;
        this.embedSettings = embedSettings;
    }

    private String getMode() {
        return mode;
    }

    private Map<String, Object> getEmbedSettings() {
        return embedSettings;
    }

    public void sendEmbed(String content, Player suggester) {
        // Uses only the player's name, so this gives the same result as passing that name
        // directly.
        sendEmbed(content, suggester.getName());
    }

    public void sendEmbed(String content, String suggesterName) {
        // The name is put in literally, as other plugins may pass one holding $ or \.
        final String footer = ((String) getEmbedSettings().get("footer"))
                .replace("%suggestionAuthor%", suggesterName);
        // Unboxes the Integer that setupEmbedSettings stored from Color.asRGB.
        final int color = (int) getEmbedSettings().get("color");
        // The head image is looked up by putting the name into a fixed image-service path at size
        // 190.
        final String authorIcon = "https://cravatar.eu/helmhead/" + suggesterName + "/190.png";

        // Any mode other than "bot" takes the webhook path, and Suggestions only lets "bot" or
        // "web" get here.
        if (getMode().equalsIgnoreCase("bot")) {
            // queue() hands the send to JDA to run later, so the command returns without waiting
            // for Discord.
            DiscordClient.getChannel()
                    .sendMessageEmbeds(new EmbedBuilder()
                                    .setColor(color)
                                    .setAuthor(suggesterName, null, authorIcon)
                                    .addField(new MessageEmbed.Field(
                                            "New suggestion", content, false))
                                    .setFooter(footer)
                            .build()).queue();
        } else {
            // Only the webhook embed gets a timestamp (the current time); the null positional
            // arguments leave the other embed parts unset.
            WebhookClient.getClient()
                    .send(new WebhookEmbed(
                            OffsetDateTime.now(), color, null, null, null,
                            new WebhookEmbed.EmbedFooter(footer, null), null,
                            new WebhookEmbed.EmbedAuthor(
                                    suggesterName, authorIcon, null),
                            Collections.singletonList(new WebhookEmbed.EmbedField(
                                    false, "New suggestion", content))
                    ));
        }
    }

    public void sendEmbed(String content) {
        // With no name given, "anonymous" fills the author, the head image path and the footer
        // placeholder.
        sendEmbed(content, "anonymous");
    }
}
