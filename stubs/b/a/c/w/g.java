package b.a.c.w;

import android.os.Handler;

import b.a.c.q;
import b.a.c.u;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the HTTP library's JSON object request: sends an optional JSON body and hands the
 * JSON answer (or the error) to its listeners.
 */
public class g {
    /** 0 GET, 1 POST, 2 PUT, 3 DELETE. */
    public final int method;
    public final String url;
    public final JSONObject body;
    private final q.b_2<JSONObject> listener;
    private final q.a_2 errorListener;
    /** Until when the last answer may be served from the cache (0: not at all); set by the network. */
    public long cacheUntil;

    public g(int method, String url, JSONObject body, q.b_2<JSONObject> listener, q.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Headers sent with the request; none unless a subclass adds them. */
    public Map<String, String> c() {
        return new HashMap<>();
    }

    /** Parses the answer and posts it (or the parse error) to the listeners on the handler's thread. */
    public void deliver(byte[] answer, Handler delivery) {
        try {
            JSONObject response = new JSONObject(new String(answer, StandardCharsets.UTF_8));
            delivery.post(() -> listener.a(response));
        } catch (JSONException e) {
            fail(new u(e), delivery);
        }
    }

    public void fail(u error, Handler delivery) {
        delivery.post(() -> errorListener.a(error));
    }
}
