/*
 * Shows the playlist grid and, on its first resume, a one-time hint overlay. Creating the view
 * fetches the billing and preference models, wires a PlaylistAdapter and finds the two hint
 * overlays. y reloads the playlist every time. Once per fragment instance it also picks which hint
 * to show from two stored flags, marks that hint as shown, and schedules its fade-in and hiding.
 */
package app.search;

import a.b.k.j;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.billing.MainViewModel;

import com.melvetra.toddlermusic.R;

public class PlaylistFragment extends Fragment {

    public PlaylistAdapter adapter;

    public MainViewModel preferencesModel;
    public app.billing.BillingManager billing;

    public AlphaAnimation fadeAnimation;
    public FrameLayout removeOverlay;
    public FrameLayout favoriteOverlay;

    /**
     * Cleared on the first y call that finds an adapter, so the hint and premium logic run once
     * per instance.
     */
    public boolean hintPending = true;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.playlist_fragment, container, false);
        GridView playlist = view.findViewById(R.id.playlist);

        billing = new a.n.z(h()).a(app.billing.BillingManager.class);
        preferencesModel = new a.n.z(h()).a(MainViewModel.class);
        adapter = new PlaylistAdapter(this, billing);
        playlist.setAdapter(adapter);

        removeOverlay = view.findViewById(R.id.removeSongOverlay);
        favoriteOverlay = view.findViewById(R.id.toggleFavoriteOverlay);

        return view;
    }

    @Override
    public void y() {
        super.y();
        PlaylistAdapter adapter = this.adapter;
        if (adapter != null) {
            // Refresh the playlist
            adapter.reloadPlaylists();

            // Show each overlay hint once, on the first resume only
            if (hintPending) {
                // Cleared before the preferences are read, so nothing in this block repeats, even
                // when both hints are already stored.
                hintPending = false;

                // Hints shown?
                boolean hasRemovedSongHint = preferencesModel.preferences.getBoolean(
                        "afg5655fjb83sf", false);
                boolean hasToggledFavoriteHint = preferencesModel.preferences.getBoolean(
                        "zfg55f535ffo0t", false);
                // If neither flag is set, the remove hint shows and the first flag is set. If only
                // the first flag is set, the favorite hint shows and the second flag is set. If
                // both are set, nothing shows. So at most one hint appears per instance, and
                // remove comes before favorite.
                if (!hasRemovedSongHint || !hasToggledFavoriteHint) {

                    FrameLayout overlay = removeOverlay;
                    SharedPreferences.Editor save;
                    if (hasRemovedSongHint) {
                        // Just the favorite hint
                        overlay = favoriteOverlay;
                        save = preferencesModel.preferences.edit().putBoolean(
                                "zfg55f535ffo0t", true);
                    } else {
                        // The remove hint first
                        save = preferencesModel.preferences.edit().putBoolean(
                                "afg5655fjb83sf", true);
                    }
                    // The flag is saved before the overlay is scheduled, so a hint counts as shown
                    // even if the view goes away before it appears.
                    save.apply();

                    // Animate the correct hint
                    Handler timerHandler = new Handler();
                    Runnable timerRunnable = new FadeInRunnable(this, overlay);
                    // The fade-in starts after 1 s and the overlay is hidden at 20 s, both timed
                    // from this point.
                    timerHandler.postDelayed(timerRunnable, 1000);

                    // Hide after twenty seconds
                    timerHandler.postDelayed(new HideOverlayRunnable(this, overlay),
                            20000);
                }

                // This check sits inside the once-per-instance block, so j.i.a runs at most on the
                // first resume.
                if (billing.premiumOwned) {
                    j.i.a(this);
                }
            }
        }
    }
}
