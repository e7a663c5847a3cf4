package app.player.state;

import b.d.a.a.a.e;
import b.d.a.a.a.i;

import com.spotify.protocol.types.Capabilities;
import com.spotify.protocol.types.PlayerState;

/**
 * Hears the outcome of connecting to the music app. On success it sets the remote and the
 * player-state subscription on the controller and starts the watchdog poll; either outcome goes to
 * the controller's state.
 */
public class ControllerListener implements e.a_2 {
    public final PlayerController controller;

    public ControllerListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void a(i remote) {
        controller.spotifyAppRemote = remote;
        // Capabilities first, so their first event arrives while the connection is still idle.
        remote.b_4.a.b("com.spotify.capabilities", Capabilities.class).setCallback(controller::onCapabilities);
        if (controller.playerStateObservable != null) {
            controller.playerStateObservable.cancelled = true;
        }
        controller.playerStateObservable = remote.b_4.a.b("com.spotify.player_state", PlayerState.class);
        controller.playerStateObservable.setCallback(controller::onPlayerState);
        controller.playerStateObservable.setErrorHandler(controller::onError);
        controller.handler.removeCallbacks(controller.pollRunnable);
        controller.handler.postDelayed(controller.pollRunnable, 25555);
        controller.setState(controller.state.onConnected());
    }

    @Override
    public void a(Throwable error) {
        controller.setState(controller.state.onConnectionFailed(String.valueOf(error.getMessage())));
    }
}
