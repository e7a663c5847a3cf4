package b.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's product details query: asks the service for the
 * details of the products and answers the listener on the main thread.
 */
public class o implements Callable<Void> {
    private final d client;
    private final String type;
    private final List<v> skus;
    private final k listener;

    public o(d client, String type, List<v> skus, k listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<String> ids = new ArrayList<>();
        for (v sku : skus) {
            ids.add(sku.a);
        }
        Bundle query = new Bundle();
        // All ids go into one query here, unlike the billing library, which splits a product
        // details query into batches of at most 20 ids.
        query.putStringArrayList("ITEM_ID_LIST", ids);
        g result;
        List<j> details = null;
        try {
            Bundle bundle = client.c.getSkuDetails(3, client.e.getPackageName(), type, query);
            result = t.a(b.c.a.a.a.a.a_2.a(bundle, "BillingClient"));
            if (result.a == 0) {
                details = new ArrayList<>();
                ArrayList<String> list = bundle.getStringArrayList("DETAILS_LIST");
                if (list != null) {
                    for (String json : list) {
                        details.add(new j(json));
                    }
                }
            }
        } catch (Exception ex) {
            b.c.a.a.a.a.a_2.b("BillingClient", "Querying product details failed: " + ex);
            result = t.l;
            details = null;
        }
        g answer = result;
        List<j> answered = details;
        client.n.post(() -> listener.a(answer, answered));
        return null;
    }
}
