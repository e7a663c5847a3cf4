package b.a.c;

/**
 * Stand-in for the HTTP library's response class; only its listener interfaces are used.
 */
public class q {
    /** Gets a request's answer. */
    public interface b_2<T> {
        void a(T response);
    }

    /** Gets a request's failure. */
    public interface a_2 {
        void a(u error);
    }
}
