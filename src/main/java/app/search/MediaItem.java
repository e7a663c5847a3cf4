package app.search;

import java.util.List;

/**
 * Playlist items need a non-empty artists list. Other items are keyed by query.
 */
public class MediaItem {
    public String id;
    public String query;
    public boolean isPlaylist;
    public List<String> artists;
}
