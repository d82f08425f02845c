// Stand-in for the app's own servers (api.example, config.example, lists.example, appmarket.example, ...):
// serves the files under stubs/data/<host>/ over HTTP on loopback, one port a host, and points the app
// at them by setting the system property named after each host to that server's base URL.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class StubServer {
    private static final List<HttpServer> servers = new ArrayList<>();

    private StubServer() {
    }

    /** Starts a server for each folder under root (once); returns how many hosts are served. */
    public static synchronized int start(File root) throws IOException {
        if (servers.isEmpty()) {
            File[] hosts = root.listFiles(File::isDirectory);
            for (File host : hosts == null ? new File[0] : hosts) {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", exchange -> {
                    File file = new File(host, exchange.getRequestURI().getPath()).getCanonicalFile();
                    boolean found = file.isFile() && file.getPath().startsWith(host.getCanonicalPath());
                    byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
                    if (found && file.getName().endsWith(".json")) {
                        body = served(body, hosts);
                    }
                    exchange.getResponseHeaders().set("Content-Type", type(file.getName()));
                    exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                });
                server.start();
                servers.add(server);
                System.setProperty(host.getName(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            }
        }
        return servers.size();
    }

    /** The servers' replies name files on the app's servers: those addresses go to the stand-ins. */
    private static byte[] served(byte[] body, File[] hosts) {
        String text = new String(body, StandardCharsets.UTF_8);
        for (File host : hosts) {
            text = text.replace("https://" + host.getName() + "/", System.getProperty(host.getName()));
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String type(String name) {
        if (name.endsWith(".json") || name.endsWith(".php")) {
            return "application/json";
        }
        return name.endsWith(".js") ? "application/javascript" : "text/plain";
    }
}
