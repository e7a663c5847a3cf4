/*
 * Fetches full details for a list of albums in one request, then fetches any tracks the response
 * did not list, and reports the albums that have no explicit track. All of this starts in the
 * constructor, and the result arrives through the AlbumsCallback. The album response goes through
 * AlbumParser. loadRemainingTracks then sends one request for each page of up to 50 tracks and
 * writes each page into reserved slots of that album's song list. pendingRequests counts the work
 * still outstanding, and checkLoadComplete calls the callback when it reaches zero. The first
 * failure reports an empty list and sets finished, so responses that come in later are ignored.
 */
package app.album.api;

import com.melvetra.toddlermusic.remote.Album;
import com.melvetra.toddlermusic.remote.Song;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumTracksLoader {
    public final b.a.c.p requestQueue;
    public int pendingRequests;
    public boolean finished = false;

    public final String accessToken;
    public final AlbumsCallback callback;
    public List<AlbumInfo> albums;
    public AlbumParser parser = new AlbumParser();
    public AlbumTracksLoader(ArrayList<Album> albums, AlbumsCallback callback, b.a.c.p requestQueue, String accessToken) {
        this.accessToken = accessToken;
        this.requestQueue = requestQueue;
        this.callback = callback;
        this.albums = new ArrayList<>();
        // An empty input list is answered at once with an empty list and no request is sent;
        // albums.get(0) below needs at least one element.
        if (albums.isEmpty()) {
            callback.onAlbumsLoaded(new ArrayList<>());
            return;
        }

        // Ids are joined with an encoded comma, e.g. a%2Cb%2Cc.
        String ids = albums.get(0).getId();
        for(int i = 1; i < albums.size(); ++i) {
            ids += "%2C" + albums.get(i).getId();
        }
        String albumsUrl = "https://api.spotify.com/v1/albums?ids=" + ids;
        b.a.c.q.b_2<JSONObject> listener = this::onAlbumsResponse;
        // Any error on the album request reports an empty list, which looks the same as having no
        // albums.
        b.a.c.q.a_2 errorListener = error ->
            callback.onAlbumsLoaded(new ArrayList<>());
        // An inline subclass that adds the same Authorization header as AlbumTracksRequest, using
        // the accessToken captured by the constructor.
        requestQueue.a(new b.a.c.w.g(0, albumsUrl,
        null, listener, errorListener) {
            @Override
            public Map<String, String> c() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + accessToken);
                return headers;
            }
        });
    }

    private void onAlbumsResponse(JSONObject result) {
        try {
            loadRemainingTracks(parser.parseAlbums(result));
        } catch (JSONException e) {
            callback.onAlbumsLoaded(new ArrayList<>());
        }
    }

    public final void loadRemainingTracks(List<AlbumInfo> newAlbums) {
        // This extra count holds pendingRequests above zero while page requests are still being
        // sent, so a response that arrives early cannot finish the load; the
        // checkLoadComplete(true) at the end of this method removes it.
        pendingRequests += 1;
        this.albums = newAlbums;
        for(AlbumInfo album : newAlbums) {
            // Remember how much we're gonna need
            final int tracksRemaining = album.totalTracks - album.songs.size();
            final int skip = album.songs.size();
            for(int i = 0; i < tracksRemaining; ++i) {
                // The list is padded with nulls up to totalTracks so that each page can be set()
                // at its offset, whatever order the responses arrive in.
                album.songs.add(null);
            }
            int parsedTracks = skip;
            int tracksToGet = tracksRemaining;
            while(tracksToGet > 0) {
                // Worked example: with totalTracks 120 and 50 songs listed inline, skip is 50 and
                // 70 tracks remain. The loop sends limit=50&offset=50 and then
                // limit=20&offset=100, which adds 2 to pendingRequests.
                final int nextTrackSize = Math.min(tracksToGet, 50);
                pendingRequests += 1;
                // nextTrackSize and nextSkip are final copies for this page, so the response
                // lambda writes to the slots it asked for even though parsedTracks keeps changing.
                final int nextSkip = parsedTracks;
                String url =
                    "https://api.spotify.com/v1/albums/" + album.id
                    + "/tracks?limit=" + nextTrackSize
                    + "&offset=" + nextSkip;
                tracksToGet -= nextTrackSize;
                parsedTracks += nextTrackSize;

                requestQueue.a(
                new AlbumTracksRequest(this, 0, url, null, (b.a.c.q.b_2<JSONObject>) result -> {
                    Gson gson = new Gson();
                    JSONArray items = result.optJSONArray("items");
                    ArrayList<Song> tracks = new ArrayList<>();
                    for(int i = 0; i < items.length(); ++i) {
                        try {
                            tracks.add(gson.fromJson(items.getJSONObject(i).toString(), Song.class));
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Copies the page into slots nextSkip to nextSkip + nextTrackSize - 1,
                    // replacing the null padding for that page.
                    for(int i = 0; i < nextTrackSize; ++i) {
                        album.songs.set(i + nextSkip, tracks.get(i));
                    }
                    checkLoadComplete(true);
                }, error -> checkLoadComplete(false)));
            }
        }
        // Removes the hold taken at the start; with no pages to fetch, this call alone brings the
        // count to zero and reports the albums.
        checkLoadComplete(true);
    }

    public final void checkLoadComplete(boolean success) {
        if (finished) return;
        // A failure ends the load at once with an empty list; the finished check above then
        // ignores every later call, whether it succeeds or fails.
        if (!success) {
            finished = true;
            callback.onAlbumsLoaded(new ArrayList<>());
            return;
        }
        pendingRequests -= 1;
        if (pendingRequests == 0) {
            // Drop every album that contains an explicit track
            for(int i = 0; i < albums.size(); ++i) {
                boolean isExplicit = false;
                for(Song s : albums.get(i).songs) {
                    isExplicit |= s.getExplicit();
                }
                if (isExplicit) {
                    // Stepping i back after the removal makes the loop test the album that moved
                    // into this index; for [A, B, C] with B explicit, B is removed at i=1, i drops
                    // to 0 and then rises to 1, which now holds C.
                    albums.remove(i);
                    --i;
                }
            }
            callback.onAlbumsLoaded(albums);
        }
    }
}
