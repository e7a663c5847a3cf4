/*
 * Connected state for a selected track that has been confirmed as playing; on entry it publishes
 * the uri and sets repeat-one. Each player state report either updates the stored position or
 * leaves this state. A pause goes to PausedState. A missing track, a different track, or a
 * position that fell back more than 3000 ms goes to PauseQueuedState.
 */
package app.player.state;

import app.tracks.Track;

import com.melvetra.toddlermusic.R;
import com.spotify.protocol.types.Capabilities;
import com.spotify.protocol.types.PlayerState;

public class TrackPlayingState extends ConnectionState {
    public final PlayerController controller;
    /**
     * The uri this state expects to see reported as playing.
     */
    public final String uri;
    /**
     * The last reported playback position in ms, updated on each matching report and used to
     * detect the jump back.
     */
    public long position;

    public TrackPlayingState(PlayerController controller, String uri, long position) {
        this.controller = controller;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public void enter() {
        if(!controller.uriLiveData.value.equals(uri)) {
            // Only published when it changed, so re-entering with the same uri does not write the
            // Hub again.
            controller.uriLiveData.setValue(uri);
        }
        controller.setRepeatOne();
    }

    @Override
    public ConnectionState onConnected() {
        return new ErrorState(a.b.k.j.i.b(R.string.connectedWhilePlaying), controller);
    }

    @Override
    public ConnectionState onPlayerContext(Track context) {
        return new TrackQueuingState(controller, context);
    }

    @Override
    public ConnectionState onCapabilities(Capabilities capabilities) {
        // A capabilities event while playing leads to ErrorState.
        return new ErrorState(a.b.k.j.i.b(R.string.capabilitiesWhileQueried), controller);
    }

    @Override
    public ConnectionState onPlayerState(PlayerState state) {
        if(state.isPaused) {
            return new PausedState(controller);
        } else if(state.track == null) {
            return new PauseQueuedState(controller);
        } else if(!state.track.uri.equals(uri)) {
            return new PauseQueuedState(controller);
        } else if(state.playbackPosition + 3000 < position) {
            // Playback jumped back, so the track is treated as finished
            return new PauseQueuedState(controller);
        } else {
            position = state.playbackPosition;
        }
        return this;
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
        // Selecting the track that is already playing changes nothing; any other uri moves to
        // TrackQueuedState, whose enter plays it.
        if(uri.equals(this.uri)) {
            return this;
        } else {
            return new TrackQueuedState(controller, uri);
        }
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
