/*
 * Mutable row of the Track table, holding flags and album playback position.
 */
package app.tracks;

import java.util.Arrays;
import java.util.List;

public class Track {
    public int uid;

    public String name;

    public String spotifyUri;

    public boolean isInPlaylist;

    public boolean isInFavorites;

    public boolean isAlbum;

    public String albumTracks;

    public long currentAlbumTime;

    public int currentAlbumTrack;

    /**
     * Splits albumTracks on commas into a fixed-size list; a null albumTracks throws.
     */
    public List<String> getAlbumTracks(){
        return Arrays.asList(albumTracks.split(","));
    }
}
