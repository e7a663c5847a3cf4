package b.a.c;

/**
 * Stand-in for the HTTP library's request error.
 */
public class u extends Exception {
    public u(String message) {
        super(message);
    }

    public u(Throwable cause) {
        super(cause);
    }
}
