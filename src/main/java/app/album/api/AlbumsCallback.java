package app.album.api;

import java.util.List;

/**
 * Gets an empty list on failure, or null through AlbumsErrorListener.
 */
public interface AlbumsCallback {
    void onAlbumsLoaded(List<AlbumInfo> albums);
}
