// Stand-in for PlayFab's server API (not reachable here): keeps the title data it is given and answers
// POST /Server/GetTitleData as PlayFab does, on this machine. Point the app's "playfab_url" setting at url().
package com.playfab;

import com.sun.net.httpserver.HttpServer;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PlayFabServer {
    private final HttpServer server;

    public PlayFabServer(Map<String, String> titleData) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Server/GetTitleData", exchange -> {
            JSONObject answer = new JSONObject();
            int code;
            try {
                // Only checks that the header is present, unlike PlayFab, which rejects a wrong
                // title secret key.
                if (exchange.getRequestHeaders().getFirst("X-SecretKey") == null) {
                    code = 401;
                    answer.put("status", "Unauthorized").put("error", "NotAuthenticated")
                            .put("errorMessage", "This API method requires a title secret key");
                } else {
                    code = 200;
                    // Returns all title data and ignores the request body, including any Keys
                    // filter, unlike PlayFab.
                    answer.put("status", "OK").put("data", new JSONObject().put("Data", new JSONObject(titleData)));
                }
                answer.put("code", code);
            } catch (Exception e) {
                throw new IOException(e);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Server/GetTitleData";
    }

    public void stop() {
        server.stop(0);
    }
}
