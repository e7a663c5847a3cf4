/*
 * Hides the search fragment's addSongOverlay with View.GONE when run, ending the hint shown by the
 * fade-in runnable.
 */
package app.search;

import android.view.View;

public class OverlayHideRunnable implements Runnable {

    public final SearchFragment fragment;

    public OverlayHideRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.addSongOverlay.setVisibility(View.GONE);
    }
}
