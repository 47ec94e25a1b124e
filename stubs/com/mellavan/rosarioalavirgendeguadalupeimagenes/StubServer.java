/*
 * Answers the app's HTTP calls on the local machine. It sets itself as the JVM-wide HTTP and HTTPS
 * proxy through system properties, so the app's URLs stay as written and still reach it. Each
 * HTTPS CONNECT is answered, then passed byte for byte to a local TLS server whose generated key
 * is also set as the trust store. Both servers use the same handle method: it records wall fetches
 * and install reports in requests and serves JSON or icon files from the stubs folder. An unknown
 * wall category gets an empty Result, and any other path gets 404.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers, which can't be reached here: the exit wall's (api-host.example)
 * and the install report's (backend.example). It listens on 127.0.0.1 and becomes the JVM's HTTP
 * and HTTPS proxy, so the URLs in both Config classes stay as written and reach it. HTTPS requests
 * are tunnelled to a TLS server whose key (target/stub-tls.p12, made by keytool) the JVM trusts.
 * GET .../api.php over HTTPS answers stubs/wall/CATEGORY.json (an empty Result for other categories),
 * GET /icons/NAME serves stubs/icons/NAME, and GET .../installs.php is recorded and printed.
 */
public class StubServer {
    private static final Path DIR = Paths.get("stubs");
    private static final String PASSWORD = "stand-in";

    /** The wall fetches and install reports received (not the icons), as the URIs sent. */
    public final BlockingQueue<URI> requests = new LinkedBlockingQueue<>();
    private final HttpServer server;
    private final HttpsServer secure;
    private final ServerSocket tunnel;

    public StubServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        secure.createContext("/", this::handle);
        secure.start();
        tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        daemon(this::acceptTunnels);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    public void stop() throws IOException {
        server.stop(0);
        secure.stop(0);
        tunnel.close();
    }

    private static SSLContext sslContext() throws Exception {
        Path store = Paths.get("target/stub-tls.p12");
        if (!Files.exists(store)) {
            new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", store.toString(), "-storepass", PASSWORD, "-keyalg", "RSA",
                    "-dname", "CN=api-host.example", "-ext", "SAN=dns:api-host.example", "-validity", "3650")
                    .inheritIO().start().waitFor();
        }
        System.setProperty("javax.net.ssl.trustStore", store.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(store.toFile(), PASSWORD.toCharArray()), PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** Answers each CONNECT, then passes the bytes both ways between the client and the TLS server. */
    private void acceptTunnels() {
        try {
            while (true) {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                for (int c, last = 0; (c = in.read()) != -1 && !(c == '\n' && last == '\n'); ) {
                    last = c == '\r' ? last : c;
                }
                client.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket target = new Socket(InetAddress.getLoopbackAddress(), secure.getAddress().getPort());
                daemon(() -> pipe(client, target));
                daemon(() -> pipe(target, client));
            }
        } catch (IOException closed) {
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (Socket in = from; Socket out = to) {
            in.getInputStream().transferTo(out.getOutputStream());
        } catch (IOException closed) {
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        byte[] body = new byte[0];
        int status = 200;
        if (path.endsWith("/api.php") && exchange instanceof HttpsExchange) {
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
