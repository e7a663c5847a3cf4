package com.melvetra.toddlermusic.remote;

/**
 * An album as the music service's Web API search lists it (read with Gson).
 */
public class Album {
    public String id;
    public String name;
    public String uri;

    public String getId() {
        return id;
    }
}
