// Stand-in for the WebhookClient plugin: it sends to the URL in its config, not to Discord.
package me.invis.webhookclient;

import club.minnced.discord.webhook.WebhookClientBuilder;

import okhttp3.OkHttpClient;

import org.bukkit.plugin.java.JavaPlugin;

public final class WebhookClient extends JavaPlugin {

    private static club.minnced.discord.webhook.WebhookClient client;

    public static club.minnced.discord.webhook.WebhookClient getClient() {
        return client;
    }

    @Override
    public void onEnable() {
        String url = getConfig().getString("URL");
        // Each request's whole URL, path and query included, is replaced by the configured one.
        client = new WebhookClientBuilder(0, "").setWait(false).setHttpClient(new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(url).build())).build()).build();
    }

    @Override
    public void onDisable() {
        client.close();
    }
}
