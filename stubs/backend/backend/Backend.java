// Stand-in for the app's backend and the video site, which can't be had: a server on 127.0.0.1 that answers
// from a data folder, with the paths in its data answered as full URLs on its own address.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiConfig;

public class Backend {
    public final String address;
    private final HttpServer server;
    private final Path data;

    public Backend(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String text(String name) throws IOException {
        String text = new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
        return text.replaceAll("([\"=])/", "$1" + address + "/");
    }

    private byte[] answer(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(ApiConfig.appsPath)) {
            String pid = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getString("pid");
            JSONArray apps = new JSONObject(text("apps.json")).getJSONArray("app_list");
            JSONArray others = new JSONArray();
            for (int i = 0; i < apps.length(); i++) {
                if (!apps.getJSONObject(i).getString("package_name").equals(pid)) {
                    others.put(apps.get(i));
                }
            }
            return new JSONObject().put("app_list", others).toString().getBytes(StandardCharsets.UTF_8);
        }
        if (path.equals(ApiConfig.videosPath)) {
            return text("videos.json").getBytes(StandardCharsets.UTF_8);
        }
        if (path.equals("/watch")) {
            return text(exchange.getRequestURI().getQuery().substring("v=".length()) + ".txt").getBytes(StandardCharsets.UTF_8);
        }
        return Files.readAllBytes(data.resolve(path.substring(1)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = answer(exchange);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (NoSuchFileException e) {
            exchange.sendResponseHeaders(404, -1);
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
        }
        exchange.close();
    }
}
