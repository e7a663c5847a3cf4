package a.s.a.f;

import a.s.a.c_2;

/**
 * Stand-in for the factory of open helpers over Android's SQLiteOpenHelper.
 */
public class d {
    public c_2 a(c_2.b_2 config) {
        return new c(config);
    }
}
