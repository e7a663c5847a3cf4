package app.player.state;

import app.tracks.Track;

import com.melvetra.toddlermusic.R;
import com.spotify.protocol.types.Capabilities;
import com.spotify.protocol.types.PlayerState;

/**
 * Queries the current player state on entry and moves to the playing state if Spotify is
 * playing a track, otherwise to the paused state.
 */
public class IdleState2 extends ConnectionState {
    public final PlayerController context;

    public IdleState2(PlayerController context) {
        this.context = context;
    }

    @Override
    public void enter() {
        context.hideLoading();
        // The reply reaches onPlayerState below, which picks the next state.
        context.refreshPlayerState();
    }

    @Override
    public ConnectionState onConnected() {
        return new ErrorState(a.b.k.j.i.b(R.string.connectedWhenQueried), context);
    }

    @Override
    public ConnectionState onPlayerContext(Track cntx) {
        // Context, capability, selection and suspend events are ignored while waiting for the
        // query result.
        return this;
    }

    public ConnectionState onCapabilities(Capabilities capabilities) {
        return this;
    }

    public ConnectionState onPlayerState(PlayerState state) {
        if(state.isPaused || state.track == null) {
            return new PausedState(context);
        }
        // Adopts whatever track is already playing, with its position as the jump-back baseline.
        return new TrackPlayingState(context, state.track.uri, state.playbackPosition);
    }

    @Override
    public ConnectionState onConnectionFailed(String context) {
        // The parameter shadows the field, so the controller is reached through this.context.
        return new DisconnectedState(this.context);
    }

    @Override
    public ConnectionState onDisconnected() {
        return new DisconnectedState(context);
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
