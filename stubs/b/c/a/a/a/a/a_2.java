package b.c.a.a.a.a;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the billing library's logger and service-answer helper.
 */
public class a_2 {
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The answer's "RESPONSE_CODE" (6, error, when there is no answer). */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "No answer from the billing service.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    /** The answer's "DEBUG_MESSAGE" ("" when none). */
    public static String b(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
