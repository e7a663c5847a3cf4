package a.q;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.TreeMap;

/**
 * Stand-in for the open-helper callback: creates tables, runs migrations, checks the identity hash and
 * validates the schema through the delegate.
 */
public class i {
    /** Schema version. */
    public final int a;
    private final a.q.a_2 config;
    private final a_2 delegate;
    private final String hash;
    private final String legacyHash;

    public i(a.q.a_2 config, a_2 delegate, String hash, String legacyHash) {
        this.a = delegate.a;
        this.config = config;
        this.delegate = delegate;
        this.hash = hash;
        this.legacyHash = legacyHash;
    }

    /** On create: the delegate creates the tables. */
    public void a(a.s.a.b_2 db) {
        delegate.a(db);
    }

    /** On upgrade: runs the registered migrations from one version to the other, validates, stores the hash. */
    public void a(a.s.a.b_2 db, int from, int to) {
        for (int v = from; v < to; ) {
            TreeMap<Integer, a.q.n.a_2> targets = config.d.a.get(v);
            Integer next = targets == null ? null : targets.floorKey(to);
            if (next == null || next <= v) {
                throw new IllegalStateException("No migration from " + v + " to " + to + " found.");
            }
            targets.get(next).a(db);
            v = next;
        }
        check(db, "Migration didn't properly handle: ");
        SQLiteDatabase d = ((a.s.a.f.a_2) db).d;
        d.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        d.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{hash});
    }

    /** On open: the stored identity hash must be the current or the legacy one; then the schema is validated. */
    public void b(a.s.a.b_2 db) {
        Cursor cursor = db.a("SELECT 1 FROM sqlite_master WHERE name = 'room_master_table'");
        boolean stored = cursor.moveToFirst();
        cursor.close();
        if (stored) {
            cursor = db.a("SELECT identity_hash FROM room_master_table WHERE id = 42");
            String found = cursor.moveToFirst() ? cursor.getString(0) : null;
            cursor.close();
            if (!hash.equals(found) && !legacyHash.equals(found)) {
                throw new IllegalStateException("Identity hash " + found + " is not " + hash
                        + ": the schema changed without a new version number.");
            }
        }
        check(db, "Invalid database schema: ");
    }

    private void check(a.s.a.b_2 db, String prefix) {
        b_2 result = delegate.b(db);
        if (!result.a) {
            throw new IllegalStateException(prefix + result.b);
        }
    }

    /** Creates and validates the schema of one version. */
    public abstract static class a_2 {
        public final int a;

        public a_2(int version) {
            a = version;
        }

        /** Creates all tables. */
        public abstract void a(a.s.a.b_2 db);

        /** Validates the opened schema. */
        public abstract b_2 b(a.s.a.b_2 db);
    }

    /** Validation result: valid, or the message saying what differs. */
    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean valid, String message) {
            a = valid;
            b = message;
        }
    }
}
