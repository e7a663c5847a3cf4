package com.spotify.protocol.types;

/**
 * Stand-in for the music app's player state: the loaded track (null when none), the paused flag
 * and the position in ms.
 */
public class PlayerState {
    public final Track track;
    public final boolean isPaused;
    public final long playbackPosition;

    public PlayerState(Track track, boolean isPaused, long playbackPosition) {
        this.track = track;
        this.isPaused = isPaused;
        this.playbackPosition = playbackPosition;
    }
}
