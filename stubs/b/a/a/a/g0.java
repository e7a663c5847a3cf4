/*
 * Requests a buy intent that replaces subscription b.c, passing token b.d.
 */
package b.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's buy intent request that replaces an old subscription.
 */
public class g0 implements Callable<Bundle> {
    private final d a;
    private final f b;
    private final j c;

    public g0(d client, f params, j details) {
        a = client;
        b = params;
        c = details;
    }

    @Override
    public Bundle call() {
        Bundle extras = new Bundle();
        extras.putStringArrayList("skusToReplace", new ArrayList<>(Collections.singletonList(b.c)));
        extras.putString("oldSkuPurchaseToken", b.d);
        return a.c.getBuyIntent(5, a.e.getPackageName(), c.a(), c.b(), extras);
    }
}
