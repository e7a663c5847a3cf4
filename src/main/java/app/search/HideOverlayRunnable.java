/*
 * Hides the given overlay with View.GONE when run; PlaylistFragment posts it with a delay to end a
 * hint.
 */
package app.search;

import android.view.View;
import android.widget.FrameLayout;

public class HideOverlayRunnable implements Runnable {

    public final FrameLayout overlay;

    public HideOverlayRunnable(PlaylistFragment fragment, FrameLayout frameLayout) {
        overlay = frameLayout;
    }

    @Override
    public void run() {
        overlay.setVisibility(View.GONE);
    }
}
