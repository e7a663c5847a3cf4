package b.a.a.a;

/**
 * Stand-in for the billing library's client state listener.
 */
public interface e {
    /** Setup finished with this result. */
    void a(g result);

    /** The billing service went away. */
    void b();
}
