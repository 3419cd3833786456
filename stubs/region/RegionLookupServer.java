package region;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the region lookup service that the splash asks: on this machine, it answers
 * {"country": ...} for the caller's address from the table it is started with, and
 * {"status": "fail"} for an address not in it.
 */
public class RegionLookupServer {
    public final HttpServer server;

    public RegionLookupServer(int port, final Map<String, String> countries) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String country = countries.get(exchange.getRemoteAddress().getAddress().getHostAddress());
            String answer = country == null ? "{\"status\": \"fail\"}"
                    : "{\"country\": \"" + country.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
