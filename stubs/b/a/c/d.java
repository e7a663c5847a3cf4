package b.a.c;

import android.os.Handler;

import b.a.c.w.g;

import java.util.concurrent.BlockingQueue;

/**
 * Stand-in for the HTTP library's cache dispatcher: answers requests from the disk cache and
 * passes misses on to the network queue.
 */
public class d extends Thread {
    /** Set (then interrupt) to stop the thread. */
    public volatile boolean h;
    private final BlockingQueue<g> cacheQueue;
    private final BlockingQueue<g> networkQueue;
    private final b.a.c.w.d cache;
    private final Handler delivery;

    public d(BlockingQueue<g> cacheQueue, BlockingQueue<g> networkQueue, b.a.c.w.d cache, Handler delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!h) {
            try {
                g request = cacheQueue.take();
                byte[] body = cache.a(request.url);
                if (body == null) {
                    networkQueue.put(request);
                } else {
                    request.deliver(body, delivery);
                }
            } catch (InterruptedException e) {
                // h says whether to stop.
            }
        }
    }
}
