package a.s.a.f;

import a.s.a.c_2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the open helper over Android's SQLiteOpenHelper, which opens lazily under its own lock.
 */
public class c implements c_2 {
    private final SQLiteOpenHelper helper;

    public c(c_2.b_2 config) {
        final a.q.i callback = config.c;
        helper = new SQLiteOpenHelper(config.a, config.b, null, callback.a) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.a(new a_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int from, int to) {
                callback.a(new a_2(db), from, to);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.b(new a_2(db));
            }
        };
    }

    @Override
    public a.s.a.b_2 a() {
        // The library reuses one wrapper for the same database, but this stub wraps the database
        // in a new object on every call.
        return new a_2(helper.getWritableDatabase());
    }

    @Override
    public void a(boolean writeAheadLogging) {
        helper.setWriteAheadLoggingEnabled(writeAheadLogging);
    }
}
