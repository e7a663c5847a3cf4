/*
 * Backs one playlist row. Avatar icon, background and tint come from an AvatarStyle on the track's
 * spotifyUri, the title is the track's name, and the favorite icon and its color follow
 * track.isInFavorites. onChanged sends every change back to the PlaylistAdapter, which reloads the
 * list and rebuilds each row's model.
 */
package app.search;

import android.app.Activity;

import app.billing.AvatarStyle;
import app.tracks.Track;
import app.tracks.TrackRepository;

import com.melvetra.toddlermusic.R;

public class PlaylistTrackViewModel extends a.n.y {

    public final PlaylistAdapter adapter;
    public final Activity activity;
    public final Track track;
    public final app.billing.BillingManager billing;
    public final TrackRepository store;

    public final int iconResId;
    public final int backgroundResId;
    public final int iconTint;
    public final String title;
    public a.n.q<Integer> favoriteIcon = new a.n.q<>();
    public a.n.q<Integer> favoriteColor = new a.n.q<>();

    public PlaylistTrackViewModel(Track track, Activity activity, PlaylistAdapter adapter, app.billing.BillingManager billing) {
        this.track = track;
        this.activity = activity;
        this.adapter = adapter;
        this.billing = billing;

        AvatarStyle style = new AvatarStyle(track.spotifyUri);
        iconResId = style.iconResId;
        backgroundResId = style.backgroundResId;
        iconTint = style.primaryColor;
        title = track.name;

        // Update UI
        updateFavoriteIcon();
        store = TrackRepository.getInstance(activity);
    }

    /**
     * The argument is ignored; a full playlist reload replaces this model rather than editing it.
     */
    public void onChanged(Object removed) {
        adapter.reloadPlaylists();
    }

    public final void updateFavoriteIcon() {
        // Colors are opaque ARGB ints; favorites get the heart drawable and other tracks the
        // favorite drawable.
        if (track.isInFavorites) {
            favoriteColor.a(0xFFFF0000); // Red
            favoriteIcon.a(R.drawable.heart);
        } else {
            favoriteColor.a(0xFF00FF00); // Green
            favoriteIcon.a(R.drawable.favorite);
        }
    }
}
