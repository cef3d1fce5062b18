/*
 * Boots the server loop in-process with the given plugin classes, a console script on standard
 * input and, when a mode is given, a fresh Suggestions config, then checks the captured output.
 * Embeds reach the shared sent queue either from a local HTTP listener or from a filter on the
 * DiscordClient logger.
 */
package me.invis.suggestions;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.junit.Test;

// Runs the stand-in server in target/, with the default config where mode is null.
public class SuggestionsTest {

    private static final String SUGGESTIONS = "me.invis.suggestions.Suggestions";
    /**
     * Left open so callers append a timestamp field or a closing brace; color 16711680 is 255 <<
     * 16, the RED 255 that start writes.
     */
    private static final String EMBED = """
            {"color":16711680,"footer":{"text":"By CONSOLE"},"author":{"icon_url":"https://cravatar.eu/helmhead/CONSOLE/190.png",\
            "name":"CONSOLE"},"fields":[{"inline":false,"name":"New suggestion","value":"Add more pets"}]""";
    private static final Path CONFIG = Path.of("plugins/Suggestions/config.yml");
    private final LinkedBlockingQueue<String> sent = new LinkedBlockingQueue<>();

    private static String start(String mode, String commands, String... plugins) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (mode != null) {
            // A null mode writes nothing, so any config found afterwards comes from the plugin's
            // own defaults.
            Files.writeString(CONFIG, "EMBED: {COLOR: {RED: 255, GREEN: 0, BLUE: 0}, FOOTER: By %suggestionAuthor%}\nMODE: " + mode);
        }
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        System.setIn(new ByteArrayInputStream(commands.getBytes()));
        Bukkit.main(plugins);
        System.setOut(stdout);
        // Main returns only once standard input runs out, so the capture is complete; trim drops
        // the final newline.
        return out.toString().trim();
    }

    @Test
    public void startUpErrorsDisable() throws Exception {
        assertEquals("Cannot run suggestion", start(null, "suggestion hi", SUGGESTIONS));
        assertTrue(Files.readString(CONFIG).contains("%suggestionAuthor%"));
        assertEquals("Cannot run suggestion", start("nonsense", "suggestion hi", "me.invis.discordclient.DiscordClient", SUGGESTIONS));
    }

    @Test
    public void webPostsEachSuggestion() throws Exception {
        HttpServer listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        listener.createContext("/", exchange -> {
            sent.add(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(204, -1);
        });
        listener.start();
        Files.writeString(Files.createDirectories(Path.of("plugins/WebhookClient")).resolve("config.yml"),
                "URL: http://127.0.0.1:" + listener.getAddress().getPort());
        // Splitting on whitespace collapses the double space, and the bare /suggestion line prints
        // the usage, the only output.
        assertEquals("Usage: /suggest <suggestion content...>",
                start("WEB", "suggestion Add  more pets\n/suggestion", "me.invis.webhookclient.WebhookClient", SUGGESTIONS));
        // Polls with a timeout because the listener receives the request on its own thread.
        assertTrue(sent.poll(9, SECONDS).contains(EMBED + ",\"timestamp\":\""));
        assertEquals(null, sent.poll(1, SECONDS));
    }

    @Test
    public void botLogsEachEmbed() throws Exception {
        Logger log = Logger.getLogger("DiscordClient");
        // The filter returns add's true, so records still log while each message is queued.
        log.setFilter(record -> sent.add(record.getMessage()));
        start("BOT", "suggestion Add more pets", "me.invis.discordclient.DiscordClient", SUGGESTIONS);
        // Runs after the server stopped; the footer text a$1\b checks that dollar and backslash
        // are inserted literally, seen JSON-escaped below.
        Suggestions.getEmbedManager().sendEmbed("Idea", "a$1\\b");
        log.setFilter(null);
        // The bot path adds no timestamp, so the first logged embed closes right after its fields.
        assertEquals(EMBED + "}", sent.poll());
        assertTrue(sent.poll().contains("{\"text\":\"By a$1\\\\b\"}"));
    }
}
