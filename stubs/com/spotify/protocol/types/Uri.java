package com.spotify.protocol.types;

/**
 * Stand-in for the parameter of the music app's play and queue calls: the uri to play.
 */
public class Uri {
    public final String uri;

    public Uri(String uri) {
        this.uri = uri;
    }
}
