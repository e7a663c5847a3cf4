package a.s.a;

import android.content.Context;

/**
 * Stand-in for the open-helper interface: opens the database on first use.
 */
public interface c_2 {
    /** The writable database. */
    a.s.a.b_2 a();

    /** Turns write-ahead logging on or off. */
    void a(boolean writeAheadLogging);

    /** What to open and whom to call on create, upgrade and open. */
    class b_2 {
        public final Context a;
        public final String b;
        public final a.q.i c;

        public b_2(Context context, String name, a.q.i callback) {
            a = context;
            b = name;
            c = callback;
        }
    }
}
