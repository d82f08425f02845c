// Stand-in for the app's own servers (api.example, config.example, lists.example, appmarket.example, ...):
// serves the files under stubs/data/<host>/ over HTTP on loopback, one port a host, and points the app
// at them by setting the system property named after each host to that server's base URL.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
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
                    // "Range: bytes=N-" (a resumed download) gets the rest of the file from N.
                    String range = exchange.getRequestHeaders().getFirst("Range");
                    // Only the open-ended form bytes=N- is read; bytes=N-M, several ranges, a
                    // start of 0 or a start at or past the file's end all get the whole file with
                    // 200, as RFC 9110 lets a server ignore Range.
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
                server.createContext("/dns-query", exchange -> dns(exchange, hosts));
                server.start();
                servers.add(server);
                System.setProperty(host.getName(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
                // Every host sets doh in turn, so it ends at whichever server started last; each
                // server answers /dns-query the same way.
                System.setProperty("doh", System.getProperty(host.getName()) + "dns-query");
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

    /**
     * Each server also stands in for the DNS-over-HTTPS resolver at /dns-query (system property "doh"):
     * RFC 8484 (GET ?dns= or POST); A queries for a served host name answer 127.0.0.1, other names none.
     */
    private static void dns(HttpExchange exchange, File[] hosts) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        byte[] q = "POST".equals(exchange.getRequestMethod()) ? exchange.getRequestBody().readAllBytes()
                : Base64.getUrlDecoder().decode(query.substring(query.indexOf("dns=") + 4).split("&")[0]);
        StringBuilder name = new StringBuilder();
        int end = 12;
        for (int length; (length = q[end] & 0xff) != 0; end += length + 1) {
            name.append(name.length() == 0 ? "" : ".").append(new String(q, end + 1, length, StandardCharsets.US_ASCII));
        }
        boolean served = Arrays.stream(hosts).anyMatch(host -> host.getName().equalsIgnoreCase(name.toString()));
        boolean answer = served && q[end + 1] == 0 && q[end + 2] == 1;
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(q, 0, 2);
        reply.write(new byte[] {(byte) 0x81, (byte) (served ? 0x80 : 0x83), 0, 1, 0, (byte) (answer ? 1 : 0), 0, 0, 0, 0});
        reply.write(q, 12, end + 5 - 12);
        if (answer) {
            reply.write(new byte[] {(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1});
        }
        exchange.getResponseHeaders().set("Content-Type", "application/dns-message");
        exchange.sendResponseHeaders(200, reply.size());
        try (OutputStream out = exchange.getResponseBody()) {
            reply.writeTo(out);
        }
    }

    private static String type(String name) {
        if (name.endsWith(".json") || name.endsWith(".php")) {
            return "application/json";
        }
        return name.endsWith(".js") ? "application/javascript" : "text/plain";
    }
}
