package b.a.c;

import android.os.Handler;
import android.os.Looper;

import b.a.c.w.b_2;
import b.a.c.w.g;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the HTTP library's request queue. GET requests go to the cache queue, others
 * straight to the network queue; the caller starts the dispatchers that drain them.
 */
public class p {
    /** Requests waiting for the cache dispatcher. */
    public final BlockingQueue<g> c = new LinkedBlockingQueue<>();
    /** Requests waiting for a network dispatcher. */
    public final BlockingQueue<g> d = new LinkedBlockingQueue<>();
    public final b.a.c.w.d e;
    public final b_2 f;
    /** Delivers answers and errors on the main thread. */
    public final Handler g = new Handler(Looper.getMainLooper());
    public final j[] h = new j[4];
    public d i;

    public p(b.a.c.w.d cache, b_2 network) {
        e = cache;
        f = network;
    }

    public g a(g request) {
        (request.method == 0 ? c : d).add(request);
        return request;
    }
}
