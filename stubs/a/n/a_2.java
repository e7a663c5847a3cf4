package a.n;

import android.app.Application;

/**
 * Stand-in for the lifecycle library's AndroidViewModel: a view model holding the Application.
 */
public class a_2 extends y {
    public final Application c;

    public a_2(Application application) {
        c = application;
    }
}
