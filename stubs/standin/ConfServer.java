// Stand-in for the app's config service: serves stubs/conf.json at /conf and prints each event
// posted to /event. Start it with main(port), or start(port) from a test (port 0: any free port).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfServer {
    /**
     * The bodies of the events received, in order.
     */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/conf", exchange -> {
            System.out.println("config service: served /conf");
            reply(exchange, Files.readAllBytes(Paths.get("stubs/conf.json")));
        });
        server.createContext("/event", exchange -> {
            String event = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("config service: event " + event);
            EVENTS.add(event);
            reply(exchange, "{}".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }
}
