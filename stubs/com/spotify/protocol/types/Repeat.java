package com.spotify.protocol.types;

/**
 * Stand-in for the parameter of the music app's repeat call: 0 off, 1 repeat the current track.
 */
public class Repeat {
    public final int mode;

    public Repeat(int mode) {
        this.mode = mode;
    }
}
