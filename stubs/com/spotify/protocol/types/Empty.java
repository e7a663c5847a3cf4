package com.spotify.protocol.types;

/**
 * Stand-in for the music-app protocol's empty message: the parameter and answer of calls that carry nothing.
 */
public class Empty {
}
