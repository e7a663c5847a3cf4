package a.q.n;

import a.s.a.b_2;

/**
 * Stand-in for a schema migration from version a to version b.
 */
public abstract class a_2 {
    public final int a;
    public final int b;

    public a_2(int a, int b) {
        this.a = a;
        this.b = b;
    }

    public abstract void a(b_2 db);
}
