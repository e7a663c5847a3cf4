package b.a.a.a;

/**
 * Stand-in for the billing library's client base.
 */
public abstract class c_2 {
    /** Owned purchases of the given type ("inapp", "subs"). */
    public abstract h.a_2 a(String type);
}
