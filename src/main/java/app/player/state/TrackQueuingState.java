/*
 * Starts playback of an item by first loading it in the background through TrackBySpotifyUriTask.
 * From the loaded item it plays the album track at currentAlbumTrack. When that track is reported
 * playing, the state seeks if the stored position is well ahead, then moves to QueuePlayingState.
 * uri stays null until the lookup finishes.
 */
package app.player.state;

import app.billing.Single;
import app.tracks.Track;
import app.tracks.TrackBySpotifyUriTask;

import com.melvetra.toddlermusic.R;
import com.spotify.protocol.types.Capabilities;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.PlaybackPosition;
import com.spotify.protocol.types.PlayerState;

/**
 * Loads the selected item, plays its current album track and, once that track is reported as
 * playing, seeks to the item's stored position before handing over to the queue playing state.
 */
public class TrackQueuingState extends ConnectionState {
    /**
     * Null until the lookup in enter finishes; equals(null) is false, so every player state report
     * before then is ignored.
     */
    public String uri;
    /**
     * Index of the album track being played, passed on to QueuePlayingState.
     */
    public int queueIndex;
    public final PlayerController controller;
    public Track queuedItem;

    public TrackQueuingState(PlayerController controller, Track item) {
        this.controller = controller;
        queuedItem = item;
    }

    @Override
    public ConnectionState onConnected() {
        return new ErrorState(a.b.k.j.i.b(R.string.connectedWhileQueued), controller);
    }

    @Override
    public ConnectionState onPlayerContext(Track context) {
        // A context for the same item keeps this state and its lookup; a different item builds a
        // new state, and the old lookup is then dropped by the check in enter.
        if(context.spotifyUri.equals(queuedItem.spotifyUri)) {
            return this;
        } else {
            return new TrackQueuingState(controller, context);
        }
    }

    @Override
    public ConnectionState onCapabilities(Capabilities capabilities) {
        return new ErrorState(a.b.k.j.i.b(R.string.capabilitiesWhileQueued), controller);
    }

    @Override
    public ConnectionState onPlayerState(PlayerState state) {
        if(state.isPaused) return this;
        if(state.track == null) return this;
        if(!state.track.uri.equals(uri)) return this;

        long advanceAt = queuedItem.currentAlbumTime;
        // A seek is sent only when the stored time is more than 10000 ms ahead. For example, a
        // stored 95000 with a reported 2000 seeks to 95000, while a stored 8000 with a reported
        // 1000 does not; a stored time behind the report never seeks.
        if(advanceAt - state.playbackPosition > 10000) {
            controller.spotifyAppRemote.b_4.a.a(
                "com.spotify.set_playback_position",
                new PlaybackPosition(advanceAt), Empty.class);
        }

        // Passes on the position reported before any seek sent above.
        return new QueuePlayingState(controller, queuedItem, queueIndex, state.playbackPosition);
    }

    @Override
    public ConnectionState onConnectionFailed(String context) {
        return new DisconnectedState(controller);
    }

    @Override
    public ConnectionState onDisconnected() {
        return new DisconnectedState(controller);
    }

    @Override
    public ConnectionState onTrackSelected(String uri) {
        // Any selection, even of the same uri, replaces this state, so a lookup still pending is
        // abandoned.
        return new TrackQueuedState(controller, uri);
    }

    @Override
    public void enter() {
        //First, load the track into our context so we can get a playback position.
        TrackBySpotifyUriTask task = new TrackBySpotifyUriTask(controller.playbackSource, queuedItem.spotifyUri);
        task.execute();
        new Single<>(task)
        .subscribe(track -> {
            // A lookup that ends after this state was left plays nothing.
            if(controller.state != this) return;
            queuedItem = track;
            // The uri to play is the album track at currentAlbumTrack, not the item's own
            // spotifyUri; the item's spotifyUri is what gets published below.
            uri = track.getAlbumTracks().get(track.currentAlbumTrack);
            queueIndex = track.currentAlbumTrack;
            if(!controller.uriLiveData.value.equals(queuedItem.spotifyUri)) {
                controller.uriLiveData.setValue(queuedItem.spotifyUri);
            }
            // The next matching player state report for this uri then reaches onPlayerState.
            controller.playUri(uri);
        });
    }

    @Override
    public ConnectionState onSuspend() {
        return new PauseQueuedState(controller);
    }

    @Override
    public ConnectionState onReconnect() {
        return this;
    }
}
