/*
 * Loads the catalog into the track and album maps on the first start(), then answers each /v1/
 * request through handle, which checks the token, dispatches on the path and cuts lists into pages
 * with page.
 */
package standin.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.signin.SignIn;

/**
 * Stand-in for the music service's Web API: an HTTP server on 127.0.0.1 answering
 * /v1/search, /v1/albums?ids= and /v1/albums/{id}/tracks from the catalog it ships
 * (/standin/webapi/catalog.json). Requests need a bearer token that SignIn issued; a search
 * for one of the catalog's fail_queries gets a 500.
 */
public class WebApiServer {
    /** Path and query of every request answered, in order (for tests). */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;
    private static JsonObject catalog;
    private static final Map<String, JsonObject> tracks = new LinkedHashMap<>();
    private static final Map<String, JsonObject> albums = new LinkedHashMap<>();

    /** Starts the server once, on a free port; returns its base URL (http://127.0.0.1:PORT). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            try (Reader in = new InputStreamReader(
                    WebApiServer.class.getResourceAsStream("/standin/webapi/catalog.json"), StandardCharsets.UTF_8)) {
                catalog = JsonParser.parseReader(in).getAsJsonObject();
            }
            for (JsonElement track : catalog.getAsJsonArray("tracks")) {
                JsonObject t = track.getAsJsonObject();
                t.addProperty("explicit", t.has("explicit") && t.get("explicit").getAsBoolean());
                tracks.put(t.get("id").getAsString(), t);
            }
            for (JsonElement album : catalog.getAsJsonArray("albums")) {
                albums.put(album.getAsJsonObject().get("id").getAsString(), album.getAsJsonObject());
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/v1/", WebApiServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        // A missing q is taken as empty and matches every name, and a missing type gives an empty
        // 200 answer, where the real Web API answers 400.
        String q = params.getOrDefault("q", "");
        int status = 200;
        JsonObject answer = new JsonObject();
        if (!auth.startsWith("Bearer ") || !SignIn.issued(auth.substring(7))) {
            status = 401;
        } else if (path.equals("/v1/search") && catalog.getAsJsonArray("fail_queries").contains(new JsonPrimitive(q))) {
            status = 500;
        } else if (path.equals("/v1/search")) {
            String type = params.getOrDefault("type", "");
            String word = q.toLowerCase();
            if (type.contains("track")) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject t : tracks.values()) {
                    if (t.get("name").getAsString().toLowerCase().contains(word)) {
                        found.add(t);
                    }
                }
                answer.add("tracks", page(found, params, 20));
            }
            if (type.contains("album")) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject a : albums.values()) {
                    if (a.get("name").getAsString().toLowerCase().contains(word)) {
                        found.add(album(a, false));
                    }
                }
                answer.add("albums", page(found, params, 20));
            }
        } else if (path.equals("/v1/albums")) {
            JsonArray list = new JsonArray();
            for (String id : params.getOrDefault("ids", "").split(",")) {
                JsonObject a = albums.get(id);
                list.add(a == null ? JsonNull.INSTANCE : album(a, true));
            }
            answer.add("albums", list);
        } else if (path.matches("/v1/albums/[^/]+/tracks") && albums.containsKey(path.split("/")[3])) {
            answer = page(albumTracks(albums.get(path.split("/")[3])), params, 20);
        } else {
            status = 404;
        }
        if (status != 200) {
            // The real Web API's error object also carries a message; this one has only the
            // status.
            JsonObject error = new JsonObject();
            error.addProperty("status", status);
            answer.add("error", error);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static List<JsonObject> albumTracks(JsonObject album) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : album.getAsJsonArray("tracks")) {
            list.add(tracks.get(id.getAsString()));
        }
        return list;
    }

    /** An album as search lists it (id, name, uri), or in full with its first 50 tracks. */
    private static JsonObject album(JsonObject a, boolean full) {
        JsonObject album = new JsonObject();
        String id = a.get("id").getAsString();
        album.addProperty("id", id);
        album.addProperty("name", a.get("name").getAsString());
        album.addProperty("uri", "spotify:album:" + id);
        if (full) {
            album.add("tracks", page(albumTracks(a), Map.of(), 50));
        }
        return album;
    }

    /** The items from offset (default 0) up to limit, with the total. */
    private static JsonObject page(List<JsonObject> items, Map<String, String> params, int defaultLimit) {
        // Any limit is accepted here, while the real Web API rejects a limit above 50.
        int limit = Integer.parseInt(params.getOrDefault("limit", "" + defaultLimit));
        int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) {
            list.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("items", list);
        page.addProperty("total", items.size());
        page.addProperty("limit", limit);
        page.addProperty("offset", offset);
        return page;
    }
}
