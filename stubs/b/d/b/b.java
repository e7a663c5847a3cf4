package b.d.b;

import android.os.Handler;
import android.os.Looper;

import app.remote.result.ResultFuture;
import app.remote.result.SuccessResult;
import app.remote.types.RequestId;

import b.d.b.d.p;

import java.util.ArrayList;
import java.util.List;

import standin.music.MusicApp;

/**
 * Stand-in for the music-app remote's connection: it passes calls to the music app and delivers
 * answers and events on the main thread.
 */
public class b {
    /** Numbers the requests of all connections. */
    public static int requests = 0;

    public final MusicApp app;
    public final List<p<?>> subscriptions = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Set when the app stopped: calls fail from then on. */
    public boolean lost;

    public b(MusicApp app) {
        this.app = app;
    }

    public <T> ResultFuture<T> a(String uri, Class<T> type) {
        return a(uri, null, type);
    }

    /** A call; the app's answer (or error) arrives later on the main thread. */
    public <T> ResultFuture<T> a(String uri, Object params, Class<T> type) {
        ResultFuture<T> future = new ResultFuture<>(new RequestId(requests++));
        handler.post(() -> {
            T answer;
            try {
                if (lost) {
                    throw MusicApp.stopped();
                }
                answer = type.cast(app.answer(uri, params));
            } catch (RuntimeException e) {
                future.setError(e);
                return;
            }
            future.setResult(new SuccessResult<>(answer));
        });
        return future;
    }

    /** A subscription: the current value arrives on the main thread, then each change. */
    public <T> p<T> b(String uri, Class<T> type) {
        p<T> subscription = new p<>(new RequestId(requests++), uri, type);
        handler.post(() -> {
            Object now = lost ? null : app.event(uri);
            if (now == null) {
                subscription.setError(lost ? MusicApp.stopped() : new IllegalArgumentException("Unknown subscription " + uri));
                return;
            }
            subscriptions.add(subscription);
            subscription.send(now);
        });
        return subscription;
    }

    /** Sends an event later to the subscriptions of its uri. */
    public void send(String uri, Object event) {
        handler.post(() -> {
            for (p<?> subscription : new ArrayList<>(subscriptions)) {
                if (subscription.uri.equals(uri)) {
                    subscription.send(event);
                }
            }
        });
    }

    /** The app stopped: the subscriptions get the disconnect error and calls fail. */
    public void lose() {
        lost = true;
        for (p<?> subscription : subscriptions) {
            handler.post(() -> subscription.setError(MusicApp.stopped()));
        }
        subscriptions.clear();
    }
}
