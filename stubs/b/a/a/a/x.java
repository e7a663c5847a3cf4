package b.a.a.a;

import android.content.Context;

/**
 * Stand-in for the billing library's broadcast manager: the context and the receiver.
 */
public class x {
    public final Context a;
    public final w b;

    public x(Context context, i listener) {
        a = context;
        b = new w(this, listener);
    }
}
