package app.player.state;

import app.tracks.Track;

import com.spotify.protocol.types.Capabilities;
import com.spotify.protocol.types.PlayerState;

/**
 * A state of the player's connection to the music app. Each handler returns the next state;
 * returning this keeps the state without running enter() again.
 */
public abstract class ConnectionState {

    public void enter() {
    }

    public ConnectionState onConnected() {
        return this;
    }

    public ConnectionState onPlayerContext(Track context) {
        return this;
    }

    public ConnectionState onCapabilities(Capabilities capabilities) {
        return this;
    }

    public ConnectionState onPlayerState(PlayerState state) {
        return this;
    }

    public ConnectionState onConnectionFailed(String context) {
        return this;
    }

    public ConnectionState onDisconnected() {
        return this;
    }

    public ConnectionState onTrackSelected(String uri) {
        return this;
    }

    public ConnectionState onSuspend() {
        return this;
    }

    public ConnectionState onReconnect() {
        return this;
    }
}
