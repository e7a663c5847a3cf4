/*
 * A track is selected and sent for playback, and the state waits for confirmation that it plays.
 * On entry it turns the watchdog back on, publishes the uri and calls playUri. Reports that are
 * paused, have no track, or show another uri are ignored until the selected track shows up. The
 * first matching report moves to TrackPlayingState with the reported position.
 */
package app.player.state;

import app.tracks.Track;

import com.melvetra.toddlermusic.R;
import com.spotify.protocol.types.Capabilities;
import com.spotify.protocol.types.PlayerState;

/**
 * Plays the selected track and waits until Spotify reports it as playing.
 */
public class TrackQueuedState extends ConnectionState {
    public final PlayerController controller;
    public final String uri;

    public TrackQueuedState(PlayerController controller, String uri) {
        this.controller = controller;
        this.uri = uri;
    }

    @Override
    public void enter() {
        // Clears watchdogPaused so the poll counts ticks again; if no state report arrives, this
        // state can time out into a disconnect.
        controller.watchdogPaused = false;
        if(!controller.uriLiveData.value.equals(uri)) {
            controller.uriLiveData.setValue(uri);
        }
        controller.playUri(uri);
    }

    @Override
    public ConnectionState onConnected() {
        return new ErrorState(a.b.k.j.i.b(R.string.connectedWhileQueued), controller);
    }

    @Override
    public ConnectionState onPlayerContext(Track context) {
        return new TrackQueuingState(controller, context);
    }

    @Override
    public ConnectionState onCapabilities(Capabilities capabilities) {
        // A capabilities event while waiting for playback leads to ErrorState.
        return new ErrorState(a.b.k.j.i.b(R.string.capabilitiesWhileQueued), controller);
    }

    @Override
    public ConnectionState onPlayerState(PlayerState state) {
        if(state.isPaused) {
            return this;
        } else if(state.track == null) {
            return this;
        } else if(!state.track.uri.equals(uri)) {
            return this;
        }
        // The reported position becomes the starting point that TrackPlayingState uses to detect a
        // jump back.
        return new TrackPlayingState(controller, uri, state.playbackPosition);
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
        // Selecting the same uri again is ignored, because setState would not re-enter this
        // instance; a different uri builds a new TrackQueuedState, and its enter plays that uri.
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
