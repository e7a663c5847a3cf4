package a.q;

import a.s.a.f.a_2;
import a.s.a.f.f;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for a shared compiled statement: one cached statement handed out to one user at a time.
 */
public abstract class m {
    /** Set while the cached statement is in use. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final h b;
    /** The cached statement. */
    public f c;

    public m(h db) {
        b = db;
    }

    /** SQL text of the statement. */
    public abstract String c();

    /** The cached statement when free, else a fresh one. */
    public f a() {
        if (!a.compareAndSet(false, true)) {
            return d();
        }
        if (c == null) {
            c = d();
        }
        return c;
    }

    /** Hands a statement back. */
    public void a(f statement) {
        if (statement == c) {
            a.set(false);
        }
    }

    private f d() {
        return new f(((a_2) b.c.a()).d.compileStatement(c()));
    }
}
