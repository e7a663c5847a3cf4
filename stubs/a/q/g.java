package a.q;

import android.content.Context;

/**
 * Stand-in for the multi-instance invalidation client (only built when that option is on; it is off).
 */
public class g {
    public g(Context context, String name, f tracker, String[] tables) {
    }
}
