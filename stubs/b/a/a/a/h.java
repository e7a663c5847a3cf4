package b.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's purchase: field c is its JSON.
 */
public class h {
    public final JSONObject c;

    public h(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /** The purchases listed in a billing service answer. */
    static List<h> a(Bundle bundle) {
        List<h> purchases = new ArrayList<>();
        ArrayList<String> list = bundle == null ? null : bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (list != null) {
            for (String json : list) {
                try {
                    purchases.add(new h(json));
                } catch (JSONException ex) {
                    b.c.a.a.a.a.a_2.b("BillingClient", "Skipping a purchase that is not JSON: " + json);
                }
            }
        }
        return purchases;
    }

    /**
     * Stand-in for the purchases result: list a (null when the query failed).
     */
    public static class a_2 {
        public final List<h> a;

        public a_2(List<h> purchases) {
            a = purchases;
        }
    }
}
