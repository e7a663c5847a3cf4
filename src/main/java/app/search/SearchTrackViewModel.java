/*
 * Backs one search result row. Avatar styling and title come from the MediaItem, the play icon
 * follows the controller's current uri, and the playlist and favorite icons follow the stored
 * Track found for the item's uri. The constructor registers a playback observer on the controller,
 * which SearchAdapter removes when it replaces its rows, and starts a background lookup whose
 * result fills details and the icons. canFavorite and canAddToPlaylist gate additions by free or
 * premium limits, and createDetails builds a fresh Track record from the item.
 */
package app.search;

import android.app.Activity;
import android.os.AsyncTask;

import app.billing.AvatarStyle;
import app.billing.BillingManager;
import app.billing.LiveEvent;
import app.billing.Single;
import app.player.state.PlayerController;
import app.tracks.TrackBySpotifyUriTask;
import app.tracks.Track;
import app.tracks.TrackRepository;

import com.melvetra.toddlermusic.R;

import java.util.List;

public class SearchTrackViewModel extends a.n.y {

    /**
     * Kept as a field so SearchAdapter.updateTracks can remove this exact instance from the
     * controller.
     */
    public LiveEvent<String> playbackObserver;

    public final int iconResId;
    public final int backgroundResId;
    public final int iconTint;
    public final PlayerController controller;

    public a.n.q<Integer> playIcon = new a.n.q<>();
    public a.n.q<Integer> favoriteColor = new a.n.q<>();

    public a.n.q<Integer> favoriteIcon = new a.n.q<>();
    public a.n.q<Integer> playlistIcon = new a.n.q<>(R.drawable.playlist_add);

    public final BillingManager billing;
    public MediaItem item;
    public final Activity activity;
    /**
     * null until loadDetails finishes, and it stays null when no stored Track matches the uri.
     */
    public Track details;

    public final TrackRepository trackRepository;
    /**
     * false from the start of each loadDetails call until its result arrives, whether or not a
     * Track was found.
     */
    public boolean loaded = false;
    public final String title;

    public SearchTrackViewModel(MediaItem track, Activity activity, PlayerController controller,
                                BillingManager billing) {
        playbackObserver = new LiveEvent<>(uri -> {
            final int i;
            // The lambda reads item when it runs, after the constructor has assigned it. For an
            // album, the current uri is matched against its first track uri, not the album uri.
            if (uri.equals(getLookupKey(item))) {
                i = R.drawable.pause;
             } else {
                i = R.drawable.play;
            }
            if (this.playIcon.a() != i) {
                 this.playIcon.a(i);
             }
         });
        item = track;
        this.activity = activity;
        this.controller = controller;
        this.billing = billing;
        controller.uriLiveData.observers.add(playbackObserver);

        AvatarStyle style = new AvatarStyle(track.uri);
        iconResId = style.iconResId;
        backgroundResId = style.backgroundResId;
        iconTint = style.primaryColor;
        title = track.name;

        // The starting icon comes from the controller's current value, which must be non-null
        // here; the icon is pause when this item is the one playing.
        if (controller.uriLiveData.value.equals(getLookupKey(item))) {
            playIcon.a(R.drawable.pause);
        } else {
            playIcon.a(R.drawable.play);
        }
        // Favorite state starts as not-favorite until loadDetails finds a stored Track.
        favoriteColor.a(0xFF00FF00); // Green
        favoriteIcon.a(R.drawable.favorite);

        trackRepository = TrackRepository.getInstance(activity);
        loadDetails();
    }

    /**
     * Builds a one-element record from the item with album time and track at zero. For album
     * items, albumTracks joins trackUris with commas, so ["a","b","c"] becomes "a,b,c" and an empty
     * list gives "".
     */
    public final Track[] createDetails(boolean inPlaylist, boolean inFavorites) {
        Track[] trackArray = {new Track()};

        // Playlist
        trackArray[0].isInPlaylist = inPlaylist;
        trackArray[0].name = item.name;
        trackArray[0].spotifyUri = item.uri;
        trackArray[0].currentAlbumTime = 0;
        trackArray[0].currentAlbumTrack = 0;
        // The assignment inside the condition both copies item.isAlbum into the track and picks
        // the branch.
        if (trackArray[0].isAlbum = item.isAlbum) {
            Track details = trackArray[0];
            List<String> tracks = item.trackUris;
            String list;
            if (tracks.size() == 0) {
                list = "";
            } else {
                list = tracks.get(0);
                for (int i = 1; i < tracks.size(); i++) {
                    list += "," + tracks.get(i);
                }
            }
            details.albumTracks = list;
        }

        // Favorites
        trackArray[0].isInFavorites = inFavorites;
        return trackArray;
    }

    public final void loadDetails() {
        loaded = false;
        // The lookup uses item.uri, not getLookupKey, so an album is found by its own uri.
        AsyncTask<Void, Void, Track> task = new TrackBySpotifyUriTask(trackRepository,
                item.uri);
        task.execute();
        Single<Track> trackLiveData = new Single<>(task);
        trackLiveData.observe(track ->  {
                details = track;
                loaded = true;
                // With no stored Track only the playlist icon is reset; the favorite icon and
                // color keep their current values.
                if (track != null) {
                    updateIcons();
                }
                else {
                    playlistIcon.a(R.drawable.playlist_add);
                }
            });
    }

    /**
     * Free users need favoriteAlbumCount below 3 for album items, or favoritesCount below 16
     * otherwise. Premium raises both caps to 1000000000. At the cap, showUpgradeDialog decides the
     * result.
     */
    public final boolean canFavorite() {
        boolean allowAdd;
        if (item.isAlbum) {
            boolean premium = billing.premiumOwned;
            // A free user with 2 favorite albums passes, since 2 < 3; with 3, the upgrade dialog
            // decides.
            allowAdd = trackRepository.favoriteAlbumCount <
                    (premium ? 1000000000 : 3);
        }
        else {
            boolean premium = billing.premiumOwned;
            allowAdd = trackRepository.favoritesCount <
                    (premium ? 1000000000 : 16);
        }
        if (allowAdd) {
            return true;
        }
        return billing.showUpgradeDialog(activity);
    }

    /**
     * Works like canFavorite but with playlist counts. Free users may add while playlistAlbumCount
     * is below 3 for albums, or playlistCount is below 8 otherwise. With 8 songs, 8 < 8 fails and
     * the upgrade dialog's result is returned.
     */
    public final boolean canAddToPlaylist() {
        boolean allowAdd;
        if (item.isAlbum) {
            boolean premium = billing.premiumOwned;
            allowAdd = trackRepository.playlistAlbumCount <
                    (premium ? 1000000000 : 3);
        }
        else {
            boolean premium = billing.premiumOwned;
            allowAdd = trackRepository.playlistCount <
                    (premium ? 1000000000 : 8);
        }
        if (allowAdd) {
            return true;
        }
        return billing.showUpgradeDialog(activity);
    }

    /**
     * Album items are keyed by their first trackUris entry, so that list must not be empty.
     */
    public final String getLookupKey(MediaItem item) {
        return item.isAlbum ? item.trackUris.get(0) : item.uri;
    }

    /**
     * Reads details without a null check, so it must run only after a Track was found, as
     * loadDetails ensures.
     */
    public final void updateIcons() {
        if (details.isInPlaylist) {
            playlistIcon.a(R.drawable.playlist_check);
        }
        else {
            playlistIcon.a(R.drawable.playlist_add);
        }
        if (details.isInFavorites) {
            favoriteColor.a(0xFFFF0000); // Red
            favoriteIcon.a(R.drawable.heart);
        }
        else {
            favoriteColor.a(0xFF00FF00); // Green
            favoriteIcon.a(R.drawable.favorite);
        }
    }
}
