package b.a.a.a;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's acknowledge call: asks the service to acknowledge the
 * purchase and answers the listener on the main thread.
 */
public class b0 implements Callable<Void> {
    private final d client;
    private final a_2 params;
    private final b_2 listener;

    public b0(d client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        g result;
        try {
            result = t.a(b.c.a.a.a.a.a_2.a(client.c.acknowledgePurchase(9, client.e.getPackageName(), params.a), "BillingClient"));
        } catch (Exception ex) {
            b.c.a.a.a.a.a_2.b("BillingClient", "Acknowledging the purchase failed: " + ex);
            result = t.l;
        }
        g answer = result;
        client.n.post(() -> listener.a(answer));
        return null;
    }
}
