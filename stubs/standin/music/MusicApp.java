package standin.music;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import b.d.b.b;

import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.PlaybackPosition;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Repeat;
import com.spotify.protocol.types.Track;
import com.spotify.protocol.types.Capabilities;
import com.spotify.protocol.types.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the music app on the device (a host program): a plain player that keeps its state,
 * answers the remote's calls and sends a player-state event to the connections on every change.
 * Track lengths come from the Web API stand-in's catalog. Everything runs on the main looper.
 */
public class MusicApp {
    public static final String PACKAGE = "com.spotify.music";
    public static final String PLAYER_STATE = "com.spotify.player_state";
    public static final long DEFAULT_DURATION = 180000;

    static MusicApp instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<b> connections = new ArrayList<>();
    public final List<String> queue = new ArrayList<>();
    public final Map<String, Long> durations = catalog();
    /** The loaded track, null when none. */
    public String uri;
    public boolean paused = true;
    /** 0 off, 1 repeat the current track. */
    public int repeat;
    /** The position is anchorPosition at anchorTime (uptime), advancing while playing. */
    long anchorPosition;
    long anchorTime;
    final Runnable end = this::end;

    public static MusicApp get() {
        if (instance == null) {
            instance = new MusicApp();
        }
        return instance;
    }

    /** Forgets the app's state and connections (between tests). */
    public static void reset() {
        if (instance != null) {
            instance.handler.removeCallbacksAndMessages(null);
        }
        instance = null;
    }

    public static RuntimeException stopped() {
        return new IllegalStateException("The connection to the music app was lost");
    }

    /** A new connection to this app. */
    public b connect() {
        b connection = new b(this);
        connections.add(connection);
        return connection;
    }

    /** Stops the app: its connections are lost and playback stops where it is. */
    public void stop() {
        for (b connection : connections) {
            connection.lose();
        }
        connections.clear();
        move(position(), true);
    }

    public long position() {
        if (paused) {
            return anchorPosition;
        }
        return Math.min(duration(uri), anchorPosition + SystemClock.uptimeMillis() - anchorTime);
    }

    public long duration(String uri) {
        Long duration = durations.get(uri);
        return duration == null ? DEFAULT_DURATION : duration;
    }

    public PlayerState state() {
        return new PlayerState(uri == null ? null : new Track(uri, duration(uri)), paused, position());
    }

    /** Answers a call of the remote; an unknown call is an error. */
    public Object answer(String call, Object params) {
        switch (call) {
            case "com.spotify.get_player_state":
                return state();
            case "com.spotify.play_spotify_uri":
                play(((Uri) params).uri);
                break;
            case "com.spotify.queue_spotify_uri":
                queue.add(((Uri) params).uri);
                changed();
                break;
            case "com.spotify.set_repeat":
                repeat = ((Repeat) params).mode;
                changed();
                break;
            case "com.spotify.set_playback_position":
                move(Math.min(((PlaybackPosition) params).position, duration(uri)), paused);
                break;
            case "com.spotify.pause":
                move(position(), true);
                break;
            default:
                throw new IllegalArgumentException("Unknown call " + call);
        }
        return new Empty();
    }

    /** The current value of a subscription's uri, null for an unknown one. */
    public Object event(String subscription) {
        if (subscription.equals(PLAYER_STATE)) {
            return state();
        }
        return subscription.equals("com.spotify.capabilities") ? new Capabilities() : null;
    }

    public void play(String uri) {
        this.uri = uri;
        move(0, false);
    }

    /** Continues from position, playing or paused, and schedules the track's end. */
    void move(long position, boolean paused) {
        anchorPosition = position;
        anchorTime = SystemClock.uptimeMillis();
        this.paused = paused;
        handler.removeCallbacks(end);
        if (!paused) {
            handler.postDelayed(end, duration(uri) - position);
        }
        changed();
    }

    void end() {
        if (repeat == 1) {
            move(0, false);
        } else if (!queue.isEmpty()) {
            play(queue.remove(0));
        } else {
            move(duration(uri), true);
        }
    }

    void changed() {
        PlayerState state = state();
        for (b connection : connections) {
            connection.send(PLAYER_STATE, state);
        }
    }

    /** Track lengths by uri from the catalog; an unreadable or missing catalog gives none. */
    static Map<String, Long> catalog() {
        Map<String, Long> durations = new HashMap<>();
        try (InputStream in = MusicApp.class.getResourceAsStream("/standin/webapi/catalog.json")) {
            JSONArray tracks = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("tracks");
            for (int k = 0; k < tracks.length(); k++) {
                JSONObject track = tracks.optJSONObject(k);
                if (track != null && track.optLong("duration_ms") > 0) {
                    durations.put(track.optString("uri"), track.optLong("duration_ms"));
                }
            }
        } catch (Exception e) {
            // every track then lasts DEFAULT_DURATION
        }
        return durations;
    }
}
