package b.a.c.w;

import b.a.c.u;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the HTTP library's network: performs a request over the HTTP stack and turns
 * failures and non-2xx answers into errors.
 */
public class b_2 {
    private static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");
    private final f stack;

    public b_2(f stack) {
        this.stack = stack;
    }

    /** Returns the body of a 2xx answer and notes on the request how long it may be cached. */
    public byte[] a(g request) throws u {
        HttpURLConnection connection = null;
        try {
            connection = stack.a(request);
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new u("HTTP " + status + " for " + request.url);
            }
            byte[] body;
            try (InputStream in = connection.getInputStream()) {
                body = in.readAllBytes();
            }
            String cacheControl = String.valueOf(connection.getHeaderField("Cache-Control"));
            Matcher maxAge = MAX_AGE.matcher(cacheControl);
            request.cacheUntil = !cacheControl.contains("no-") && maxAge.find()
                    ? System.currentTimeMillis() + Long.parseLong(maxAge.group(1)) * 1000 : 0;
            return body;
        } catch (IOException e) {
            throw new u(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
