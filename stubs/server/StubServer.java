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
                    exchange.getResponseHeaders().set("Content-Type", type(file.getName()));
                    // "Range: bytes=N-" (a resumed download) gets the rest of the file from N.
                    String range = exchange.getRequestHeaders().getFirst("Range");
                    int from = found && range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
                    if (from > 0 && from < body.length) {
                        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                        body = java.util.Arrays.copyOfRange(body, from, body.length);
                        exchange.sendResponseHeaders(206, body.length);
                    } else {
                        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                    }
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

    private static String type(String name) {
        if (name.endsWith(".json") || name.endsWith(".php")) {
            return "application/json";
        }
        return name.endsWith(".js") ? "application/javascript" : "text/plain";
    }
}
