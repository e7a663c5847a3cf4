package a.q;

import a.s.a.f.f;

/**
 * Stand-in for the delete/update statement adapter of an entity.
 */
public abstract class b_2<T> extends m {
    public b_2(h db) {
        super(db);
    }

    /** Binds the entity's values to the statement. */
    public abstract void a(f statement, T entity);
}
