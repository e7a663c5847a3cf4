package a.s.a;

import android.database.Cursor;

/**
 * Stand-in for the database interface the storage code passes around.
 */
public interface b_2 {
    /** Runs a query without arguments. */
    Cursor a(String sql);
}
