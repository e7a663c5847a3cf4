package b.a.a.a;

/**
 * Stand-in for the billing library's result constants.
 */
public class t {
    public static final g b = a(-2);  // feature not supported
    public static final g c = a(3);   // billing unavailable
    public static final g d = a(5);   // developer error: already connecting
    public static final g f = a(5);   // developer error: empty type
    public static final g g = a(-2);  // no extra params for buy intent
    public static final g h = a(-2);  // no offer tokens
    public static final g i = a(5);   // developer error: empty token
    public static final g k = a(0);   // ok
    public static final g l = a(-1);  // service disconnected
    public static final g m = a(-3);  // service timeout
    public static final g n = a(-2);  // no subscriptions
    public static final g o = a(-2);  // no subscription update
    public static final g p = a(-2);  // no multi-item purchases

    /** A result with this response code. */
    public static g a(int code) {
        g result = new g();
        result.a = code;
        return result;
    }
}
