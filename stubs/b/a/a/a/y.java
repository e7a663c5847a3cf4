package b.a.a.a;

/**
 * Stand-in for the billing library's timeout answer to a product details query.
 */
public class y implements Runnable {
    private final k a;

    public y(k listener) {
        a = listener;
    }

    @Override
    public void run() {
        a.a(t.m, null);
    }
}
