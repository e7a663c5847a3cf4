package b.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the billing library's client: binds the store's billing service (the caller
 * does the binding through s), runs calls to it on a background thread with a timeout and
 * answers on the main thread.
 */
public class d extends c_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b_4;
    /** The billing service, once connected. */
    public u c;
    public final x d;
    public final Context e;
    public final Context f;
    public s h;
    /** What the service supports: subscriptions, subscription update, extra buy params (6),
     *  acknowledge and pending purchases (9), multi-item (10), play pass (15). */
    public boolean i, j, l, m, o, p;
    /** Pending purchases are enabled. */
    public boolean q = true;
    final Handler n = new Handler(Looper.getMainLooper());
    private final ExecutorService r = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "BillingClient");
        thread.setDaemon(true);
        return thread;
    });

    public d(String version, Context context, i listener) {
        b_4 = version == null ? "3.0.3" : version;
        e = context;
        f = context.getApplicationContext() == null ? context : context.getApplicationContext();
        d = new x(f, listener);
    }

    /** Ready: connected to the service. */
    public boolean a() {
        return a == 2 && c != null && h != null;
    }

    /** The result for a call that could not be started. */
    public g b() {
        return a == 0 || a == 3 ? t.l : t.m;
    }

    /** Runs the call in the background; after the timeout an unfinished call is cancelled
     *  and onTimeout runs on the main thread. Null when the call cannot be started. */
    public <T> Future<T> a(Callable<T> call, long timeout, Runnable onTimeout) {
        Future<T> future;
        try {
            future = r.submit(call);
        } catch (RuntimeException ex) {
            b.c.a.a.a.a.a_2.b("BillingClient", "Async task throws exception " + ex);
            return null;
        }
        n.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                b.c.a.a.a.a.a_2.b("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeout * 0.95));
        return future;
    }

    /** Passes a failed result to the purchases-updated listener. */
    public void a(g result) {
        d.b.a.a(result, null);
    }

    @Override
    public h.a_2 a(String type) {
        if (!a()) {
            return new h.a_2(null);
        }
        u service = c;
        String packageName = e.getPackageName();
        Future<Bundle> future = a(() -> service.getPurchases(3, packageName, type), 5000L, null);
        try {
            Bundle bundle = future.get(5000L, TimeUnit.MILLISECONDS);
            if (b.c.a.a.a.a.a_2.a(bundle, "BillingClient") == 0) {
                return new h.a_2(b.a.a.a.h.a(bundle));
            }
        } catch (Exception ex) {
            b.c.a.a.a.a.a_2.b("BillingClient", "Querying purchases failed: " + ex);
        }
        return new h.a_2(null);
    }
}
