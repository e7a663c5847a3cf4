/*
 * Sends the pause command to the music app on entry, then waits for a player-state report that
 * says it is paused before moving to PausedState. A track or entry selected in the meantime goes
 * straight to queuing it. A failed or lost connection starts reconnecting.
 */
package app.player.state;

import app.remote.Constants;
import app.tracks.Track;

import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.PlayerState;

/**
 * Pauses the music app and waits until it reports being paused.
 */
public class PauseQueuedState extends ConnectionState {
    public final PlayerController controller;

    public PauseQueuedState(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void enter() {
        // The call's result is not kept here, so the pause counts as done only once onPlayerState
        // sees it.
        controller.spotifyAppRemote.b_4.a.a("com.spotify.pause", Constants.EMPTY, Empty.class);
    }

    @Override
    public ConnectionState onPlayerContext(Track context) {
        return new TrackQueuingState(controller, context);
    }

    @Override
    public ConnectionState onPlayerState(PlayerState state) {
        return state.isPaused ? new PausedState(controller) : this;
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
