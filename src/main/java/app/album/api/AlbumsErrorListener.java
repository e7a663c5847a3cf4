/*
 * Reports any request failure to an AlbumsCallback as null, not as an empty list.
 */
package app.album.api;

import b.a.c.u;

public final class AlbumsErrorListener implements b.a.c.q.a_2 {
    private final AlbumsCallback callback;

    public AlbumsErrorListener(AlbumsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(u error) {
        callback.onAlbumsLoaded(null);
    }
}
