/*
 * Backs one row of the favorites grid. At construction it copies icon, background and tint from an
 * AvatarStyle built on the track's spotifyUri, takes the track's name as title, and picks the
 * playlist icon from track.isInPlaylist. Nothing is recomputed afterwards: onChanged hands every
 * change back to the FavoritesAdapter, which reloads the whole list and builds fresh models for
 * each row.
 */
package app.search;

import android.app.Activity;

import app.billing.AvatarStyle;
import app.tracks.Track;
import app.tracks.TrackRepository;

import com.melvetra.toddlermusic.R;

public class FavoriteTrackViewModel extends a.n.y {

    public final FavoritesAdapter adapter;
    public final Activity activity;
    public final TrackRepository store;
    public final Track track;
    public final app.billing.BillingManager billing;

    public final int iconResId;
    public final int backgroundResId;
    public final int iconTint;
    public final String title;
    public a.n.q<Integer> playlistIcon = new a.n.q<>();

    public FavoriteTrackViewModel(Track track, Activity activity, FavoritesAdapter adapter, app.billing.BillingManager billing) {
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
        updatePlaylistIcon();
        store = TrackRepository.getInstance(activity);
    }

    /**
     * The argument is ignored; any change triggers a full reload rather than an edit of this row.
     */
    public void onChanged(Object removed) {
        adapter.reloadFavorites();
    }

    public final void updatePlaylistIcon() {
        // playlist_check when the track is already in the playlist, playlist_add otherwise; the
        // choice is passed to playlistIcon.
        if (track.isInPlaylist) {
            playlistIcon.a(R.drawable.playlist_check);
        } else {
            playlistIcon.a(R.drawable.playlist_add);
        }
    }
}
