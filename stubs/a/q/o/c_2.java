package a.q.o;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for a table's layout (columns, foreign keys, indices), as expected or as read from a database.
 */
public class c_2 {
    public final String a;
    public final Map<String, a_2> b;
    public final Set<b_2> c;
    /** Null when the indices could not be read. */
    public final Set<d> d;

    public c_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d> indices) {
        a = name;
        b = columns;
        c = foreignKeys;
        d = indices;
    }

    /** Reads the column mappings of every row of a PRAGMA foreign_key_list cursor. */
    public static List<c_3> a(Cursor cursor) {
        int id = cursor.getColumnIndex("id");
        int seq = cursor.getColumnIndex("seq");
        int from = cursor.getColumnIndex("from");
        int to = cursor.getColumnIndex("to");
        List<c_3> list = new ArrayList<>();
        // Room sorts these mappings by key id and then by position before returning them, but this
        // stub leaves them in the order the cursor gives.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            list.add(new c_3(cursor.getInt(id), cursor.getInt(seq), cursor.getString(from), cursor.getString(to)));
        }
        return list;
    }

    /** Reads an index's columns in order; null when they cannot be read. */
    public static d a(a.s.a.b_2 db, String name, boolean unique) {
        Cursor cursor = db.a("PRAGMA index_xinfo(`" + name + "`)");
        try {
            int cid = cursor.getColumnIndex("cid");
            int column = cursor.getColumnIndex("name");
            if (cid == -1 || column == -1) {
                return null;
            }
            List<String> columns = new ArrayList<>();
            while (cursor.moveToNext()) {
                if (cursor.getInt(cid) >= 0) {
                    columns.add(cursor.getString(column));
                }
            }
            return new d(name, unique, columns);
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof c_2)) {
            return false;
        }
        c_2 t = (c_2) o;
        return a.equals(t.a) && b.equals(t.b) && c.equals(t.c) && (d == null || t.d == null || d.equals(t.d));
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }

    @Override
    public String toString() {
        return "Table{name=" + a + ", columns=" + b.values() + ", foreignKeys=" + c + ", indices=" + d + "}";
    }

    /** A column; f tells where it was described: 1 the entity, 2 the database. */
    public static class a_2 {
        public final String a;
        public final String b;
        public final boolean c;
        public final int d;
        public final String e;
        public final int f;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int from) {
            a = name;
            b = type;
            c = notNull;
            d = primaryKeyPosition;
            e = defaultValue;
            f = from;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 t = (a_2) o;
            // an entity that names no default accepts any
            boolean defaults = (f == 1 && e == null) || (t.f == 1 && t.e == null) || Objects.equals(e, t.e);
            return a.equals(t.a) && b.equalsIgnoreCase(t.b) && c == t.c && d == t.d && defaults;
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        @Override
        public String toString() {
            return "Column{name=" + a + ", type=" + b + ", notNull=" + c + ", primaryKey=" + d + ", default=" + e + "}";
        }
    }

    /** A foreign key. */
    public static class b_2 {
        public final String a;
        public final String b;
        public final String c;
        public final List<String> d;
        public final List<String> e;

        public b_2(String table, String onDelete, String onUpdate, List<String> columns, List<String> referenceColumns) {
            a = table;
            b = onDelete;
            c = onUpdate;
            d = columns;
            e = referenceColumns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof b_2)) {
                return false;
            }
            b_2 t = (b_2) o;
            return a.equals(t.a) && b.equals(t.b) && c.equals(t.c) && d.equals(t.d) && e.equals(t.e);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b, c, d, e);
        }

        @Override
        public String toString() {
            return "ForeignKey{table=" + a + ", onDelete=" + b + ", onUpdate=" + c + ", columns=" + d + ", references=" + e + "}";
        }
    }

    /** One column pair of a foreign key: d key id, e position, f column, g referenced column. */
    public static class c_3 {
        public final int d;
        public final int e;
        public final String f;
        public final String g;

        public c_3(int id, int seq, String from, String to) {
            d = id;
            e = seq;
            f = from;
            g = to;
        }
    }

    /** An index. */
    public static class d {
        public final String a;
        public final boolean b;
        public final List<String> c;

        public d(String name, boolean unique, List<String> columns) {
            a = name;
            b = unique;
            c = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof d)) {
                return false;
            }
            d t = (d) o;
            return a.equals(t.a) && b == t.b && c.equals(t.c);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b, c);
        }

        @Override
        public String toString() {
            return "Index{name=" + a + ", unique=" + b + ", columns=" + c + "}";
        }
    }
}
