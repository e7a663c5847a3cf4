package app.player.state;

import app.remote.Constants;
import app.tracks.Track;

import com.melvetra.toddlermusic.R;
import com.spotify.protocol.types.Capabilities;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.PlayerState;

import java.util.List;

/**
 * Plays an album entry track by track. Each track plays on repeat, so its end shows up as the
 * position jumping back, as in TrackPlayingState; then the next album track starts. The reached
 * track and time are kept in storage, so the next selection of the entry resumes there.
 */
public class QueuePlayingState extends ConnectionState {
    public final PlayerController controller;
    public final Track item;
    public int queueIndex;
    public long position;

    public QueuePlayingState(PlayerController controller, Track item, int queueIndex, long position) {
        this.controller = controller;
        this.item = item;
        this.queueIndex = queueIndex;
        this.position = position;
    }

    @Override
    public void enter() {
        controller.watchdogPaused = true;
        controller.setRepeatOne();
    }

    @Override
    public ConnectionState onConnected() {
        return new ErrorState(a.b.k.j.i.b(R.string.connectedWhilePlaying), controller);
    }

    @Override
    public ConnectionState onPlayerContext(Track context) {
        if (context.spotifyUri.equals(item.spotifyUri)) {
            return this;
        }
        return new TrackQueuingState(controller, context);
    }

    @Override
    public ConnectionState onCapabilities(Capabilities capabilities) {
        return new ErrorState(a.b.k.j.i.b(R.string.capabilitiesWhileQueried), controller);
    }

    @Override
    public ConnectionState onPlayerState(PlayerState state) {
        List<String> tracks = item.getAlbumTracks();
        if (state.isPaused) {
            store(state.playbackPosition);
            return new PausedState(controller);
        } else if (state.track == null || !state.track.uri.equals(tracks.get(queueIndex))) {
            return new PauseQueuedState(controller);
        } else if (state.playbackPosition + 3000 < position) {
            // The track ended: start the next one, or start the album over after its last track.
            if (queueIndex + 1 < tracks.size()) {
                queueIndex++;
                position = 0;
                store(0);
                controller.playUri(tracks.get(queueIndex));
                return this;
            }
            queueIndex = 0;
            store(0);
            return new PauseQueuedState(controller);
        }
        position = state.playbackPosition;
        store(position);
        return this;
    }

    public final void store(long time) {
        item.currentAlbumTrack = queueIndex;
        item.currentAlbumTime = time;
        controller.playbackSource.update(item);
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
        return new TrackQueuedState(controller, uri);
    }

    @Override
    public ConnectionState onSuspend() {
        // Stays until the paused report, whose position onPlayerState stores.
        controller.spotifyAppRemote.b_4.a.a("com.spotify.pause", Constants.EMPTY, Empty.class);
        return this;
    }
}
