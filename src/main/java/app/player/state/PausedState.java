/*
 * Marks that nothing plays. On entry it clears watchdogPaused and empties the current uri, which
 * FavoriteModel compares against to choose between play and pause. Selecting an entry or a track
 * moves to queuing it, a playing report moves to TrackPlayingState, and a failed or lost
 * connection reconnects.
 */
package app.player.state;

import app.tracks.Track;

import com.spotify.protocol.types.PlayerState;

/**
 * Nothing plays: no uri is current until a track or an entry is selected.
 */
public class PausedState extends ConnectionState {
    public final PlayerController controller;

    public PausedState(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void enter() {
        controller.watchdogPaused = false;
        // Setting only on a change spares observers a repeated empty value. The value must not be
        // null here.
        if (!controller.uriLiveData.value.isEmpty()) {
            controller.uriLiveData.setValue("");
        }
    }

    @Override
    public ConnectionState onPlayerContext(Track context) {
        return new TrackQueuingState(controller, context);
    }

    @Override
    public ConnectionState onPlayerState(PlayerState state) {
        // Playback started in the music app itself is adopted, as on connecting.
        if (state.isPaused || state.track == null) {
            return this;
        }
        return new TrackPlayingState(controller, state.track.uri, state.playbackPosition);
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
}
