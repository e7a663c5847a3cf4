package b.a.c.w;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the HTTP library's HttpURLConnection stack. When the system property webapi.url
 * is set (e.g. http://127.0.0.1:PORT), requests for https://api.spotify.com go there instead,
 * with the same path and query.
 */
public class f {
    private static final String API = "https://api.spotify.com";
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

    /** Opens the connection and sends the headers and body; the caller reads the answer. */
    public HttpURLConnection a(g request) throws IOException {
        String url = request.url;
        String base = System.getProperty("webapi.url");
        if (base != null && url.startsWith(API)) {
            url = base + url.substring(API.length());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(METHODS[request.method]);
        for (Map.Entry<String, String> header : request.c().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (request.body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }
}
