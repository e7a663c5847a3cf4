package a.q;

import a.s.a.b_2;

/**
 * Stand-in for the invalidation tracker; nothing observes tables here, so there is nothing to sync.
 */
public class f {
    public final a_2 d;

    public f(String... tables) {
        d = new a_2(tables);
    }

    /** Syncs change triggers before a transaction; no observers, so none are needed. */
    public void b(b_2 db) {
    }

    /** The tracked tables. */
    public static class a_2 {
        public final String[] b;

        public a_2(String[] tables) {
            b = tables;
        }
    }
}
