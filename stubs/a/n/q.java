package a.n;

import androidx.lifecycle.LiveData;

/**
 * Stand-in for the lifecycle library's MutableLiveData.
 */
public class q<T> extends LiveData<T> {
    public q() {
    }

    public q(T initial) {
        value = initial;
    }

    /** Sets the value and tells the observers. */
    public void a(T newValue) {
        setValue(newValue);
    }
}
