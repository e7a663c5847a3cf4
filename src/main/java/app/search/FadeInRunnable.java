/*
 * Starts a blinking fade on one playlist hint overlay and makes the overlay visible; the animation
 * is kept in the fragment's fadeAnimation field, replacing whatever was there.
 */
package app.search;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public class FadeInRunnable implements Runnable {

    public final PlaylistFragment fragment;
    public final FrameLayout overlay;

    public FadeInRunnable(PlaylistFragment fragment, FrameLayout overlay) {
        this.fragment = fragment;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        fragment.fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fragment.fadeAnimation.setRepeatMode(Animation.REVERSE);
        // Five repeats in REVERSE mode give six 200 ms passes, alternating 0 to 1 and 1 to 0, so
        // about 1.2 s of blinking.
        fragment.fadeAnimation.setRepeatCount(5);
        fragment.fadeAnimation.setDuration(200);
        overlay.setAnimation(fragment.fadeAnimation);
        overlay.setVisibility(View.VISIBLE);
    }
}
