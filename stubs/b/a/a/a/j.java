package b.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's product details: a is the JSON text, b the parsed JSON.
 */
public class j {
    public final String a;
    public final JSONObject b;

    public j(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    /** Product id. */
    public String a() {
        return b.optString("productId");
    }

    /** Product type ("inapp" or "subs"). */
    public String b() {
        return b.optString("type");
    }

    /** Package the product belongs to ("" when none). */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
