/*
 * Builds the request queue used for album lookups and turns JSON results into album and track
 * lists. The constructor creates the queue over a "volley" directory in the app cache, stops any
 * dispatchers it already holds, and starts new ones. parseAlbums hands the albums it reads to an
 * AlbumTracksLoader, which answers the AlbumsCallback later. parseTracks answers its
 * TracksCallback before it returns.
 */
package app.album.api;

import android.content.Context;

import b.a.c.w.b_2;
import b.a.c.w.d;

import com.melvetra.toddlermusic.remote.Album;
import com.melvetra.toddlermusic.remote.Song;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumRepository {
    public b.a.c.p requestQueue;
    public final String accessToken;

    public AlbumRepository(Context context, String accessToken) {
        this.accessToken = accessToken;
        b_2 stack = new b_2(new b.a.c.w.f());
        File cacheDir = new File(context.getCacheDir(), "volley");
        requestQueue = new b.a.c.p(new d(cacheDir), stack);
        // Stop any running dispatchers, then start the cache dispatcher and the network dispatchers
        b.a.c.d cacheDispatcher = requestQueue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.h = true;
            cacheDispatcher.interrupt();
        }
        for (b.a.c.j networkDispatcher : requestQueue.h) {
            if (networkDispatcher != null) {
                networkDispatcher.h = true;
                networkDispatcher.interrupt();
            }
        }
        (requestQueue.i = new b.a.c.d(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g)).start();
        // One network dispatcher is created for each slot of requestQueue.h, so the length of that
        // array sets how many are started.
        for (int i = 0; i < requestQueue.h.length; ++i) {
            b.a.c.j networkDispatcher = new b.a.c.j(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
            requestQueue.h[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    public void parseAlbums(AlbumsCallback callback, JSONObject result) {
        Gson gson = new Gson();
        // Reads result.albums.items; the try sits inside the loop, so an entry that fails to parse
        // is logged and skipped while the other entries are kept.
        JSONArray albumsArray = result.optJSONObject("albums").optJSONArray("items");
        ArrayList<Album> albums = new ArrayList<>();
        for(int i = 0; i < albumsArray.length(); ++i) {
            try {
                JSONObject albumObj = albumsArray.getJSONObject(i);
                Album album = gson.fromJson(albumObj.toString(), Album.class);
                albums.add(album);
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
        // The loader sends its requests from its own constructor, so the new object is not stored
        // here and the callback gets the albums later.
        new AlbumTracksLoader(albums, callback, requestQueue, accessToken);
    }

    public static void parseTracks(TracksCallback callback, JSONObject result) {
        Gson gson = new Gson();
        // Reads result.tracks.items, and skips any entry that fails to parse.
        JSONArray tracksArray = result.optJSONObject("tracks").optJSONArray("items");
        ArrayList<Song> tracks = new ArrayList<>();
        for(int i = 0; i < tracksArray.length(); ++i) {
            try {
                JSONObject trackObj = tracksArray.getJSONObject(i);
                Song song = gson.fromJson(trackObj.toString(), Song.class);
                // Explicit songs are left out, so the callback can get fewer songs than there were
                // items, or an empty list.
                if(!song.getExplicit()) {
                    tracks.add(song);
                }
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
        callback.onTracksLoaded(tracks);
    }
}
