package com.melvetra.toddlermusic.remote;

/**
 * A track as the music service's Web API describes it (read with Gson).
 */
public class Song {
    public String name;
    public String uri;
    public boolean explicit;

    public boolean getExplicit() {
        return explicit;
    }
}
