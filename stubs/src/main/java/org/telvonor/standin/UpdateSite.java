/*
 * Stand-in for the update site that UpdateChecker asks (the plug-in reads its address from the system property
 * telvonor.updates.url). Usage: UpdateSite PORT RESOURCE_ID=VERSION ...; it answers a POST that names a resource
 * with that resource's version, and with nothing for others.
 */
package org.telvonor.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpServer;

public final class UpdateSite {
    private UpdateSite() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Update site on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Serves on the loopback address (port 0 picks a free one) until stopped. */
    public static HttpServer start(int port, String... versions) throws IOException {
        Map<String, String> versionByResource = new HashMap<>();
        for (String entry : versions) {
            String[] parts = entry.split("=", 2);
            versionByResource.put(parts[0], parts[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    .lines().collect(Collectors.joining("\n"));
            Matcher resource = Pattern.compile("resource=(\\d+)").matcher(body);
            String version = resource.find() ? versionByResource.getOrDefault(resource.group(1), "") : "";
            byte[] bytes = version.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
