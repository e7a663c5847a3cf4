package a.q;

import a.s.a.c_2;
import a.s.a.f.d;

import java.io.File;

/**
 * Stand-in for the copying open-helper factory: opens the named database file through its delegate.
 */
public class l {
    private final String name;
    private final d delegate;

    public l(String name, File copyFrom, d delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    public c_2 a(c_2.b_2 config) {
        return new k(delegate.a(new c_2.b_2(config.a, name, config.c)));
    }
}
