package b.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the billing library's connection to the store's billing service: takes the
 * service's interface from its binder, asks what it supports and reports to the state listener.
 */
public class s implements ServiceConnection {
    private final d client;
    private final e listener;

    public s(d client, e listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Only a same-process binder passes here. The billing library wraps a remote binder in the
        // AIDL proxy instead, so a billing service in another process fails setup in this stub.
        IInterface local = binder == null ? null : binder.queryLocalInterface(u.DESCRIPTOR);
        if (!(local instanceof u)) {
            b.c.a.a.a.a.a_2.b("BillingClient", "The bound service is not the billing service.");
            client.a = 0;
            listener.a(t.c);
            return;
        }
        u service = (u) local;
        client.c = service;
        Object started = client.a(() -> {
            String packageName = client.e.getPackageName();
            int code = service.isBillingSupported(3, packageName, "inapp");
            client.i = service.isBillingSupported(3, packageName, "subs") == 0;
            client.j = service.isBillingSupported(5, packageName, "subs") == 0;
            client.l = service.isBillingSupported(6, packageName, "inapp") == 0;
            client.m = service.isBillingSupported(9, packageName, "inapp") == 0;
            client.o = service.isBillingSupported(10, packageName, "inapp") == 0;
            client.p = service.isBillingSupported(15, packageName, "inapp") == 0;
            client.n.post(() -> {
                client.a = code == 0 ? 2 : 0;
                if (code != 0) {
                    client.c = null;
                }
                listener.a(t.a(code));
            });
            return null;
        }, 30000L, () -> {
            client.a = 0;
            client.c = null;
            listener.a(t.m);
        });
        if (started == null) {
            listener.a(client.b());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.c = null;
        client.a = 0;
        listener.b();
    }
}
