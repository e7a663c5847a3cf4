package b.a.c;

import android.os.Handler;

import b.a.c.w.b_2;
import b.a.c.w.g;

import java.util.concurrent.BlockingQueue;

/**
 * Stand-in for the HTTP library's network dispatcher: sends queued requests, stores cacheable
 * answers and posts the results to the listeners.
 */
public class j extends Thread {
    /** Set (then interrupt) to stop the thread. */
    public volatile boolean h;
    private final BlockingQueue<g> queue;
    private final b_2 network;
    private final b.a.c.w.d cache;
    private final Handler delivery;

    public j(BlockingQueue<g> queue, b_2 network, b.a.c.w.d cache, Handler delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!h) {
            g request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                continue;
            }
            try {
                byte[] body = network.a(request);
                if (request.method == 0 && request.cacheUntil > System.currentTimeMillis()) {
                    cache.a(request.url, body, request.cacheUntil);
                }
                request.deliver(body, delivery);
            } catch (u e) {
                request.fail(e, delivery);
            }
        }
    }
}
