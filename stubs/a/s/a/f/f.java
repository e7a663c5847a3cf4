package a.s.a.f;

import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

/**
 * Stand-in for a compiled statement: d to bind, e to execute (the same statement).
 */
public class f {
    public final SQLiteProgram d;
    public final SQLiteStatement e;

    public f(SQLiteStatement statement) {
        d = statement;
        e = statement;
    }
}
