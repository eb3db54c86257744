package org.telvonor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.telvonor.main.TelvoNor;
import org.telvonor.standin.StandInServer;
import org.telvonor.standin.UpdateSite;

import com.sun.net.httpserver.HttpServer;

/** One stand-in server with the plug-in per test JVM, as a real server loads it once; the update site is on loopback. */
final class Host {
    static final Path CONFIG = Path.of("target/TelvoNor/config.yml");
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static final StandInServer SERVER = new StandInServer(new PrintStream(OUT, true, StandardCharsets.UTF_8));
    private static final int SITE_PORT;
    static final TelvoNor PLUGIN;
    /** What enabling and the first tick printed, and whether enabling wrote config.yml. */
    static final String STARTUP;
    static final boolean CONFIG_WRITTEN;

    static {
        try {
            SITE_PORT = UpdateSite.start(0, TelvoNor.RESOURCE_ID + "=99.0").getAddress().getPort();
            siteUp(true);
            Files.deleteIfExists(CONFIG);
            PLUGIN = (TelvoNor) SERVER.enable(new File("target/classes"));
            CONFIG_WRITTEN = Files.exists(CONFIG);
            STARTUP = run("", 1);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Host() {
    }

    /** Runs a console line, then that many ticks; returns what was printed since the last call, colour codes removed. */
    static String run(String line, int ticks) {
        SERVER.run(line);
        for (int i = 0; i < ticks; i++) {
            SERVER.tick();
        }
        String out = OUT.toString(StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
        OUT.reset();
        return out;
    }

    static String run(String line) {
        return run(line, 0);
    }

    static Player player(String name) {
        run("join " + name);
        return Bukkit.getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst().get();
    }

    /** Points the plug-in at the update-site stand-in, or at a loopback port where nothing listens. */
    static void siteUp(boolean up) {
        System.setProperty("telvonor.updates.url", "http://127.0.0.1:" + (up ? SITE_PORT : 1) + "/");
    }

    /** Points the plug-in at a loopback site that answers with a 503 error page. */
    static void siteFails() throws IOException {
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, 0);
            exchange.getResponseBody().write("<h1>Service Unavailable</h1>".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        site.start();
        System.setProperty("telvonor.updates.url", "http://127.0.0.1:" + site.getAddress().getPort() + "/");
    }

    /** Edits config.yml on disk; the plug-in sees it after a reload. */
    static void editConfig(String from, String to) throws IOException {
        String text = Files.readString(CONFIG);
        if (!text.contains(from)) {
            throw new IllegalArgumentException(from);
        }
        Files.writeString(CONFIG, text.replace(from, to));
    }

    /** Puts the default config.yml back and reads it. */
    static void restoreConfig() throws IOException {
        Files.copy(Path.of("target/classes/config.yml"), CONFIG, StandardCopyOption.REPLACE_EXISTING);
        PLUGIN.reloadConfig();
    }
}
