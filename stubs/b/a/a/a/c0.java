package b.a.a.a;

/**
 * Stand-in for the billing library's timeout answer to an acknowledge.
 */
public class c0 implements Runnable {
    private final b_2 a;

    public c0(b_2 listener) {
        a = listener;
    }

    @Override
    public void run() {
        a.a(t.m);
    }
}
