package a.q;

import android.database.sqlite.SQLiteProgram;

/**
 * Stand-in for a query with its bound arguments.
 */
public class j {
    public final String a;
    private final Object[] args;

    private j(String sql, int count) {
        a = sql;
        args = new Object[count];
    }

    public static j a(String sql, int count) {
        return new j(sql, count);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    /** Binds the arguments to a compiled program. */
    public void a(SQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, (String) args[i]);
            }
        }
    }

    /** Releases the query: its arguments are dropped. */
    public void b() {
        java.util.Arrays.fill(args, null);
    }
}
