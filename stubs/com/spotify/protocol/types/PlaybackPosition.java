package com.spotify.protocol.types;

/**
 * Stand-in for the parameter of the music app's seek call: the position in ms.
 */
public class PlaybackPosition {
    public final long position;

    public PlaybackPosition(long position) {
        this.position = position;
    }
}
