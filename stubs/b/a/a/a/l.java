package b.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's plain buy intent request (no extra params).
 */
public class l implements Callable<Bundle> {
    private final d a;
    private final j b;
    private final String c;

    public l(d client, j details, String type) {
        a = client;
        b = details;
        c = type;
    }

    @Override
    public Bundle call() {
        return a.c.getBuyIntent(3, a.e.getPackageName(), b.a(), c, null);
    }
}
