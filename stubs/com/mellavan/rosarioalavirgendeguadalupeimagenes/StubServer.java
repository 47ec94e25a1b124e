package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the app's servers, which can't be reached here: the exit wall's (api-host.example)
 * and the install report's (backend.example). It listens on 127.0.0.1 and becomes the JVM's HTTP
 * proxy, so the URLs in both Config classes stay as written and reach it.
 * GET .../api.php answers stubs/wall/CATEGORY.json (an empty Result for other categories),
 * GET /icons/NAME serves stubs/icons/NAME, and GET .../installs.php is recorded and printed.
 */
public class StubServer {
    private static final Path DIR = Paths.get("stubs");

    /** The wall fetches and install reports received (not the icons), as the absolute URIs sent. */
    public final BlockingQueue<URI> requests = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        byte[] body = new byte[0];
        int status = 200;
        if (path.endsWith("/api.php")) {
            requests.add(uri);
            Path file = DIR.resolve("wall/" + parameter(uri, "category") + ".json");
            body = Files.exists(file) ? Files.readAllBytes(file) : "{\"Result\":[]}".getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/icons/") && Files.exists(DIR.resolve(path.substring(1)))) {
            body = Files.readAllBytes(DIR.resolve(path.substring(1)));
        } else if (path.endsWith("/installs.php")) {
            requests.add(uri);
            System.out.println("Install report: " + uri.getRawQuery());
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String parameter(URI uri, String name) {
        for (String pair : uri.getRawQuery().split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }
}
