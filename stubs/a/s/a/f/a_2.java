package a.s.a.f;

import a.s.a.b_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the wrapper around an Android SQLiteDatabase.
 */
public class a_2 implements b_2 {
    public final SQLiteDatabase d;

    public a_2(SQLiteDatabase database) {
        d = database;
    }

    @Override
    public Cursor a(String sql) {
        return d.rawQuery(sql, null);
    }
}
