/*
 * Turns a JSON object whose "albums" array holds full album records into AlbumInfo objects. Each
 * album's name, uri and id are read, along with tracks.total and the tracks listed inline under
 * tracks.items. Each listed track is converted into a Song with Gson. tracks.total can be larger
 * than the number of inline items; AlbumTracksLoader fetches the rest.
 */
package app.album.api;

import com.melvetra.toddlermusic.remote.Song;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumParser {
    public ArrayList<AlbumInfo> parseAlbums(JSONObject result) throws JSONException {
        ArrayList<AlbumInfo> albums = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JSONArray albumsArray = result.optJSONArray("albums");
            for(int i = 0; i < albumsArray.length(); ++i) {
                AlbumInfo album = new AlbumInfo();
                JSONObject albumObj = albumsArray.getJSONObject(i);
                album.name = albumObj.getString("name");
                album.uri = albumObj.getString("uri");
                album.id = albumObj.getString("id");
                JSONObject tracks = albumObj.getJSONObject("tracks");
                JSONArray items = tracks.getJSONArray("items");
                // totalTracks comes from tracks.total, not from items.length(), so it counts
                // tracks that are not listed here.
                album.totalTracks = tracks.getInt("total");
                ArrayList<Song> songs = new ArrayList<>();
                for(int j = 0; j < items.length(); ++j) {
                    JSONObject trackObj = items.getJSONObject(j);
                    Song song = gson.fromJson(trackObj.toString(), Song.class);
                    songs.add(song);
                }
                album.songs = songs;
                albums.add(album);
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return albums;
    }
}
