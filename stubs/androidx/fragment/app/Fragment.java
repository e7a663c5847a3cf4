package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import a.l.d.e;

/**
 * Stand-in for the fragment library's Fragment: a piece of screen that an a.l.d.e activity hosts.
 * It is also the lifecycle owner that bindings are given.
 */
public class Fragment {
    /** Set by the lifecycle calls that reach this base class. */
    public boolean H;
    /** The hosting activity, set when the fragment is attached. */
    public e host;
    /** The view made by a(..), once the host has created it. */
    public View view;

    /** Creates the fragment's view; a fragment without one returns null. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Create. */
    public void b(Bundle savedInstanceState) {
        H = true;
    }

    /** Resume. */
    public void y() {
        H = true;
    }

    /** The hosting activity. */
    public final e h() {
        return host;
    }

    /** The hosting activity's Context. */
    public Context k() {
        return host;
    }

    /** Attaches to the activity, then runs create and create-view once. */
    public View create(e activity) {
        if (view == null) {
            host = activity;
            b(null);
            view = a(LayoutInflater.from(activity), null, null);
        }
        return view;
    }
}
