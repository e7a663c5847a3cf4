package a.q;

import a.s.a.c_2;

/**
 * Stand-in for the copying open helper; there is nothing to copy in, so it passes through to its delegate.
 */
public class k implements c_2 {
    private final c_2 delegate;
    /** The configuration, set by the builder. */
    public a_2 f;

    public k(c_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public a.s.a.b_2 a() {
        return delegate.a();
    }

    @Override
    public void a(boolean writeAheadLogging) {
        delegate.a(writeAheadLogging);
    }
}
