package com.spotify.protocol.types;

/**
 * Stand-in for the music app's capabilities event; the player only notes that one arrived.
 */
public class Capabilities {
}
