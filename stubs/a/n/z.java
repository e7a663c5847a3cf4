package a.n;

import android.app.Application;

import a.l.d.e;

/**
 * Stand-in for the lifecycle library's ViewModelProvider: gives the activity's one instance of a
 * view model class.
 */
public class z {
    public final e activity;

    public z(e activity) {
        this.activity = activity;
    }

    /** The activity's instance, made with the Application when the constructor takes one. */
    public <T extends y> T a(Class<T> type) {
        y model = activity.viewModels.get(type);
        if (model == null) {
            try {
                try {
                    model = type.getConstructor(Application.class).newInstance(activity.getApplication());
                } catch (NoSuchMethodException e) {
                    model = type.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + type, e);
            }
            activity.viewModels.put(type, model);
        }
        return type.cast(model);
    }
}
