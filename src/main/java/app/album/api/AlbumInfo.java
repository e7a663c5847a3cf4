/*
 * Holds one album's name, uri, id, total track count and its loaded songs.
 */
package app.album.api;

import com.melvetra.toddlermusic.remote.Song;

import java.util.ArrayList;

public class AlbumInfo {
    public String name;
    public String uri;
    public String id;
    public int totalTracks;
    public ArrayList<Song> songs;
}
