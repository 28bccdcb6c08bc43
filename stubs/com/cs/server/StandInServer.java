/*
 * Stand-in for the CS platform's servers (a game's servers can't be had here): one plain HTTP
 * server on 127.0.0.1 answering the addresses the code names. start() sets the system property
 * "cs.server" that the stand-in HTTP clients use in place of each address's scheme and host.
 *   /api/data_json.php   the customer-service page address, as a one-element JSON array
 *   /kf.html             that page
 *   /api/app.php         do=kf&game_id=...: status "0", phone and email for a known game id
 *   /h5/login.php        username, password: status "0" and session data for a non-empty name
 *   /sdk/login_verify.php  data (the login's JSON): status "0" and the user in "data"
 */
package com.cs.server;

import com.cs.master.http.CSMasterAsyTask;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StandInServer {
    private static String base;

    /** Starts the server once, on a free port, and points the HTTP clients at it. */
    public static synchronized String start() throws IOException {
        if (base != null) {
            return base;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(CSMasterAsyTask.SERVER_PROPERTY, base);
        return base;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> in = parse((query == null ? "" : query) + "&" + body);
        String path = exchange.getRequestURI().getPath();
        String answer;
        try {
            answer = answer(path, in);
        } catch (Exception e) {
            answer = null;
        }
        byte[] bytes = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String answer(String path, Map<String, String> in) throws Exception {
        JSONObject json = new JSONObject();
        switch (path) {
            case "/api/data_json.php":
                return "[" + json.put("url", base + "/kf.html") + "]";
            case "/kf.html":
                return "<html><body><h3>客服</h3><a href=\"javascript:CopyCard.copy('kf@gamesdk.example')\">"
                        + "kf@gamesdk.example</a></body></html>";
            case "/api/app.php":
                if (!"kf".equals(in.get("do")) || isEmpty(in.get("game_id"))) {
                    return json.put("status", "1").put("msg", "unknown game").toString();
                }
                return json.put("status", "0").put("phone", "400-800-" + in.get("game_id"))
                        .put("email", "kf" + in.get("game_id") + "@gamesdk.example").toString();
            case "/h5/login.php":
                if (isEmpty(in.get("username"))) {
                    return json.put("status", "1").put("msg", "no account").toString();
                }
                return json.put("status", "0").put("username", in.get("username"))
                        .put("session_id", UUID.randomUUID().toString()).put("token", UUID.randomUUID().toString())
                        .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).toString();
            case "/sdk/login_verify.php":
                String user = new JSONObject(in.get("data")).optString("username");
                if (isEmpty(user)) {
                    return json.put("status", "1").put("msg", "not signed in").toString();
                }
                JSONObject data = new JSONObject().put("userid", String.valueOf(Math.abs(user.hashCode())))
                        .put("username", user).put("token", UUID.randomUUID().toString());
                return json.put("status", "0").put("data", data).toString();
            default:
                return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
