package com.spotify.protocol.types;

/**
 * Stand-in for the track the music app reports in its player state.
 */
public class Track {
    public final String uri;
    /** Length in ms. */
    public final long duration;

    public Track(String uri, long duration) {
        this.uri = uri;
        this.duration = duration;
    }
}
