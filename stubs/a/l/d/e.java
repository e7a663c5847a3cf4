package a.l.d;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Stand-in for the fragment library's FragmentActivity: an Activity that hosts fragments and keeps
 * its view models.
 */
public class e extends Activity {
    public final HashMap<Class<?>, a.n.y> viewModels = new HashMap<>();

    /** Shows the fragment's view as the only content of the container, then resumes it. */
    public void show(Fragment fragment, ViewGroup container) {
        container.removeAllViews();
        container.addView(fragment.create(this));
        fragment.y();
    }
}
