package app.search;

import java.util.List;

/**
 * Album items need a non-empty trackUris list. Other items are keyed by uri.
 */
public class MediaItem {
    public String name;
    public String uri;
    public boolean isAlbum;
    public List<String> trackUris;
}
