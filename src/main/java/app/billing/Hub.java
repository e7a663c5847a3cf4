package app.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that tells its observers when it is set.
 */
public class Hub<T> {
    public T value;
    public final List<LiveEvent<T>> observers = new ArrayList<>();

    public Hub(T value) {
        this.value = value;
    }

    public void setValue(T value) {
        this.value = value;
        for (LiveEvent<T> observer : new ArrayList<>(observers)) {
            observer.callback.onChanged(value);
        }
    }
}
