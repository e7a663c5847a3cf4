package androidx.viewpager2.adapter;

import android.database.DataSetObserver;
import android.database.Observable;

import androidx.fragment.app.Fragment;

import a.l.d.e;

/**
 * Stand-in for the pager library's FragmentStateAdapter: makes the pager's page fragments.
 */
public abstract class FragmentStateAdapter {
    public final e activity;
    /** Observers of the adapter's data. */
    public final Observable<DataSetObserver> a_4 = new Observable<DataSetObserver>() {
    };

    public FragmentStateAdapter(e activity) {
        this.activity = activity;
    }

    /** Number of pages. */
    public abstract int b();

    /** Makes the fragment of the page at position. */
    public abstract Fragment a(int position);
}
