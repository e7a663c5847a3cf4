package app.billing;

/**
 * An observer of a Hub, wrapping the callback that gets each new value.
 */
public class LiveEvent<T> {
    public final Callback<T> callback;

    public LiveEvent(Callback<T> callback) {
        this.callback = callback;
    }

    public interface Callback<T> {
        void onChanged(T value);
    }
}
