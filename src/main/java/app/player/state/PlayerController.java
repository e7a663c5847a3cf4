/*
 * Central object for the connection to the player: it holds the current ConnectionState and passes
 * each remote event to that state's handler. Whatever the handler returns is installed by
 * setState, which runs the new state's enter. The states use the controller's helpers to play,
 * queue, seek and query the remote, and they publish the current uri and loading flag through its
 * Hub fields. A watchdog poll runs every 25555 ms: it asks for the player state, and counts the
 * ticks that pass without a state report so it can raise a disconnect.
 */
package app.player.state;

import android.content.Context;
import android.os.Handler;

import app.billing.ErrorMessage;
import app.billing.Hub;
import app.tracks.TrackRepository;

import app.remote.result.ResultFuture;

import com.spotify.protocol.types.Capabilities;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Repeat;
import com.spotify.protocol.types.Uri;

public class PlayerController {
    public static int instanceCount = 0;
    /**
     * Starts as "" rather than null, so the states' uriLiveData.value.equals checks work before
     * any uri is published.
     */
    public Hub<String> uriLiveData = new Hub<>("");
    public Hub<ErrorMessage<Integer, String>> errorLiveData;
    public Hub<Integer> loadingLiveData = new Hub<>(0);
    public ConnectionState state;
    public Context context;
    public b.d.a.a.a.i spotifyAppRemote;
    public b.d.b.d.p<PlayerState> playerStateObservable;
    public TrackRepository playbackSource;
    public boolean watchdogPaused = false;

    public PlayerController() {
        ErrorMessage.ErrorMessageBuilder<Integer, String> builder = new ErrorMessage.ErrorMessageBuilder<>();
        builder.message = "";
        builder.dismissable = true;
        errorLiveData = new Hub<>(builder.build());
        // enter is not run for this first state; only later changes made through setState run it.
        this.state = new DisconnectedState(this);
    }

    /**
     * playUri, queueUri, setRepeatOne and refreshPlayerState all use spotifyAppRemote, which
     * ControllerListener sets when a connection succeeds, so they need a connected remote.
     */
    public void playUri(String uri) {
        if(uri == null) uri = "";
        spotifyAppRemote.b_4.a.a("com.spotify.play_spotify_uri",
            new Uri(uri), Empty.class);
    }

    public void queueUri(String uri) {
        if(uri == null) uri = "";
        spotifyAppRemote.b_4.a.a("com.spotify.queue_spotify_uri",
            new Uri(uri), Empty.class);
    }

    public void onPlayerState(PlayerState playerState) {
        // Every player state report, whether from the subscription or from a poll, resets the
        // watchdog count.
        watchdogTicks = 0;
        setState(state.onPlayerState(playerState));
    }

    public void onCapabilities(Capabilities capabilities) {
        setState(state.onCapabilities(capabilities));
    }

    public void onError(Throwable throwable) {
        setState(state.onConnectionFailed("capabilities"));
    }

    public void setRepeatOne() {
        spotifyAppRemote.b_4.a.a("com.spotify.set_repeat", new Repeat(1), Empty.class);
    }

    public void refreshPlayerState() {
        ResultFuture<PlayerState> result = spotifyAppRemote.b_4.a.a(
            "com.spotify.get_player_state", PlayerState.class);
        result.setCallback(this::onPlayerState);
        // A failed query is passed to the current state as a connection failure with the context
        // "query".
        result.setErrorHandler(throwable -> setState(state.onConnectionFailed("query")));
    }

    public final void setState(ConnectionState state) {
        // A handler that returns the current instance means "no change", so enter is not run a
        // second time.
        if(this.state == state) return;
        this.state = state;
        state.enter();
    }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds this
     * controller.
     */
    public Handler handler = new Handler();
    public int watchdogTicks = 0;
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduled first, so polling keeps its 25555 ms interval whichever branch runs
            // below.
            handler.postDelayed(pollRunnable, 25555);
            // While watchdogPaused is set, the count is held at zero and no disconnect can be
            // raised.
            if(watchdogPaused) {
                watchdogTicks = 0;
            } else {
                watchdogTicks += 1;
            }
            // Too many polls without a reset counts as a disconnect
            if(watchdogTicks > 8) {
                // Reached on the ninth unpaused tick in a row with no player state in between,
                // about 9 × 25555 = 229995 ms.
                watchdogTicks = 0;
                setState(state.onDisconnected());
            } else {
                refreshPlayerState();
            }
        }
    };

    /**
     * The loading flag is kept in loadingLiveData: 1 means shown, 0 means hidden.
     */
    public void hideLoading() {
        loadingLiveData.setValue(0);
    }

    public void showLoading() {
        loadingLiveData.setValue(1);
    }
}
