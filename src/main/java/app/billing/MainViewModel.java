/*
 * Holds which screen the main activity shows, starting on the toddler's tiles, and the app's
 * private settings store, opened when the model is made.
 */
package app.billing;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The screen being shown and the app's saved settings.
 */
public class MainViewModel extends a.n.a_2 {
    public final a.n.q<Screen> currentScreen = new a.n.q<>(Screen.Toddler);
    public final SharedPreferences preferences;

    public MainViewModel(Application application) {
        super(application);
        // SearchFragment keeps its one-time hint flag in this store.
        preferences = application.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
