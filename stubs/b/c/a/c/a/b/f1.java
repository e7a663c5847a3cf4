package b.c.a.c.a.b;

/**
 * Stand-in for the library's precondition helper.
 */
public class f1 {
    /** Returns the reference, throwing NullPointerException when it is null. */
    public static <T> T b(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
