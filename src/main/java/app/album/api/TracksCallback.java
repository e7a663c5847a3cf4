package app.album.api;

import com.melvetra.toddlermusic.remote.Song;

import java.util.ArrayList;

/**
 * Gets null through TracksErrorListener on failure; parseTracks passes only non-explicit songs.
 */
public interface TracksCallback {
    void onTracksLoaded(ArrayList<Song> tracks);
}
