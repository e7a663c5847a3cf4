package b.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's buy intent request with extra params at an API version.
 */
public class f0 implements Callable<Bundle> {
    private final d a;
    private final int b;
    private final j c;
    private final String d;
    private final Bundle e;

    public f0(d client, int api, j details, String type, f params, Bundle extras) {
        a = client;
        b = api;
        c = details;
        d = type;
        e = extras;
    }

    @Override
    public Bundle call() {
        return a.c.getBuyIntent(b, a.e.getPackageName(), c.a(), d, e);
    }
}
