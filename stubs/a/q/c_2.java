package a.q;

import a.s.a.f.f;

/**
 * Stand-in for the insert statement adapter of an entity.
 */
public abstract class c_2<T> extends m {
    public c_2(h db) {
        super(db);
    }

    /** Binds the entity's values to the statement. */
    public abstract void a(f statement, T entity);
}
