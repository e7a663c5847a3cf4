/*
 * A request whose headers carry a bearer token taken from the owning AlbumTracksLoader, which the
 * loader uses for its paged track requests.
 */
package app.album.api;

import b.a.c.w.g;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AlbumTracksRequest extends g {
    public final AlbumTracksLoader owner;

    public AlbumTracksRequest(AlbumTracksLoader owner, int method, String url, JSONObject jsonRequest, b.a.c.q.b_2 listener, b.a.c.q.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> c() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + owner.accessToken);
        return headers;
    }
}
