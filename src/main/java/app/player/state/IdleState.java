/*
 * Connected state that waits for the first player state report after entering. It ignores context,
 * capabilities, selection, suspend and reconnect events by returning itself. A connection failure
 * or a disconnect moves it to DisconnectedState.
 */
package app.player.state;

import app.tracks.Track;

import com.melvetra.toddlermusic.R;
import com.spotify.protocol.types.Capabilities;
import com.spotify.protocol.types.PlayerState;

/**
 * Queries the current player state on entry and moves to the playing state if Spotify is
 * playing a track, otherwise to the paused state.
 */
public class IdleState extends ConnectionState {
    public final PlayerController controller;

    public IdleState(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void enter() {
        controller.hideLoading();
        // The answer comes back through PlayerController.onPlayerState, which passes it to
        // onPlayerState below as long as this state is still current.
        controller.refreshPlayerState();
    }

    @Override
    public ConnectionState onConnected() {
        // A second connection report while the controller is already idle leads to ErrorState.
        return new ErrorState(a.b.k.j.i.b(R.string.connectedWhenQueried), controller);
    }

    @Override
    public ConnectionState onPlayerContext(Track context) {
        // Returning this means setState sees the same instance and does not run enter again, so no
        // second query is sent.
        return this;
    }

    public ConnectionState onCapabilities(Capabilities capabilities) {
        return this;
    }

    public ConnectionState onPlayerState(PlayerState state) {
        // A paused report or a report with no track goes to PausedState; otherwise the state
        // carries the track uri and the reported position into TrackPlayingState.
        if(state.isPaused || state.track == null) {
            return new PausedState(controller);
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
        return this;
    }

    @Override
    public ConnectionState onSuspend() {
        return this;
    }

    @Override
    public ConnectionState onReconnect() {
        return this;
    }
}
