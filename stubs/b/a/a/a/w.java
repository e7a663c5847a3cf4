package b.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the billing library's receiver of updated purchases: hands the broadcast
 * outcome to the purchases-updated listener.
 */
public class w extends BroadcastReceiver {
    public final i a;
    public boolean b_4;
    public final x c;

    public w(x manager, i listener) {
        c = manager;
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        g result = new g();
        result.a = b.c.a.a.a.a.a_2.a(intent.getExtras(), "BillingBroadcastManager");
        a.a(result, h.a(intent.getExtras()));
    }
}
