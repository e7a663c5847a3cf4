package a.q.o;

import a.q.h;
import a.q.j;
import a.s.a.f.a_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.CancellationSignal;

/**
 * Stand-in for the query helper: runs a query with its bound arguments on the writable database.
 */
public class b_2 {
    public static Cursor a(h db, j query, boolean copy, CancellationSignal signal) {
        return ((a_2) db.c.a()).d.rawQueryWithFactory((database, driver, table, program) -> {
            query.a(program);
            return new SQLiteCursor(driver, table, program);
        }, query.a, null, null, signal);
    }
}
