/*
 * Runs the same blinking fade-in used for playlist hints, but on the search fragment's
 * addSongOverlay, storing the animation in that fragment's fadeAnimation.
 */
package app.search;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class OverlayFadeInRunnable implements Runnable {

    public final SearchFragment fragment;

    public OverlayFadeInRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fragment.fadeAnimation.setRepeatMode(Animation.REVERSE);
        // Six alternating 200 ms passes make roughly 1.2 s of blinking.
        fragment.fadeAnimation.setRepeatCount(5);
        fragment.fadeAnimation.setDuration(200);
        fragment.addSongOverlay.setAnimation(fragment.fadeAnimation);
        fragment.addSongOverlay.setVisibility(View.VISIBLE);
    }
}
