package a.q;

import android.os.Looper;

import a.s.a.f.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * Stand-in for the database base class: holds the open helper and the settings the builder hands it.
 */
public abstract class h {
    /** Query executor. */
    public Executor b;
    /** Open helper; the database is opened on first use. */
    public a.s.a.c_2 c;
    /** Invalidation tracker; the concrete database sets it. */
    public f d;
    /** Whether main-thread access is allowed. */
    public boolean e;
    /** Whether write-ahead logging is on. */
    public boolean f;
    /** Database callbacks. */
    public List<?> g;

    /** Refuses access from the main thread unless allowed. */
    public void a() {
        if (!e && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread.");
        }
    }

    /** Checked before each access; there are no suspended transactions here, so nothing to refuse. */
    public void b() {
    }

    /** Ends the transaction begun on the writable database. */
    public void c() {
        ((a_2) c.a()).d.endTransaction();
    }

    /** Journal modes. */
    public enum b_2 {
        AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING
    }

    /** Migrations by start version, then end version. */
    public static class c_2 {
        public final Map<Integer, TreeMap<Integer, a.q.n.a_2>> a = new HashMap<>();
    }
}
