package androidx.lifecycle;

import java.util.ArrayList;

/**
 * Stand-in for the lifecycle library's LiveData: a value whose observers run when it changes.
 */
public class LiveData<T> {
    public T value;
    public final ArrayList<Runnable> observers = new ArrayList<>();

    /** The current value. */
    public T a() {
        return value;
    }

    public void setValue(T newValue) {
        value = newValue;
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }
}
