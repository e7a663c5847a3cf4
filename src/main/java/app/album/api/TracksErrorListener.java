/*
 * Reports any request failure to a TracksCallback as null, not as a list.
 */
package app.album.api;

import b.a.c.u;

public final class TracksErrorListener implements b.a.c.q.a_2 {
    private final TracksCallback callback;

    public TracksErrorListener(TracksCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(u error) {
        callback.onTracksLoaded(null);
    }
}
