/*
 * Stand-in for the channel's backend that ApiClient calls: a loopback HTTP server on the port of
 * the string resource bd_api_url. /floatconfig answers the message and extra it was given;
 * /event records the event names.
 */
package com.baidu.platformsdk;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    private static BackendServer running;
    private final List<String> events = new CopyOnWriteArrayList<String>();
    private volatile String message;
    private volatile String extra;

    /** Starts the server once; later calls give the running one. */
    public static synchronized BackendServer start(Context context) throws IOException {
        if (running == null) {
            String url = context.getString(context.getResources().getIdentifier("bd_api_url", "string", context.getPackageName()));
            running = new BackendServer(URI.create(url).getPort());
        }
        return running;
    }

    private BackendServer(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/floatconfig", exchange -> {
            try {
                respond(exchange, new JSONObject().put("message", message).put("extra", extra).toString());
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.createContext("/event", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            events.add(URLDecoder.decode(query.substring(query.indexOf('=') + 1), StandardCharsets.UTF_8));
            respond(exchange, "{}");
        });
        server.start();
    }

    private static void respond(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void setFloatConfig(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }

    public List<String> getEvents() {
        return events;
    }
}
