/*
 * Builds the search screen. A query typed into the field starts two Spotify web searches, one for
 * tracks and one for albums. Each answer is turned into MediaItem rows and published through the
 * shared PlayerViewModel's results, which is also handed to the grid's adapter. Songs are always
 * listed before albums. Each answer replaces only its own half, so the two may arrive in either
 * order. A one-time hint overlay is scheduled in y().
 */
package app.search;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.album.api.AlbumInfo;
import app.album.api.AlbumRepository;
import app.album.api.AlbumRequest;
import app.album.api.AlbumsErrorListener;
import app.album.api.TrackRequest;
import app.album.api.TracksErrorListener;
import app.billing.BillingManager;
import app.billing.MainViewModel;

import com.melvetra.toddlermusic.R;
import com.melvetra.toddlermusic.remote.Song;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import standin.signin.SignIn;

/**
 * Searches the music service for songs and albums and lists them as rows.
 */
public class SearchFragment extends Fragment {

    public AlphaAnimation fadeAnimation;
    public FrameLayout addSongOverlay;
    public EditText queryField;
    public PlayerViewModel model;
    public MainViewModel preferencesModel;
    public AlbumRepository albumRepository;
    /**
     * Each half is replaced as a whole by its loader, never appended to.
     */
    public List<MediaItem> songs = new ArrayList<>();
    public List<MediaItem> albums = new ArrayList<>();

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, container, false);
        model = new a.n.z(h()).a(PlayerViewModel.class);
        preferencesModel = new a.n.z(h()).a(MainViewModel.class);
        BillingManager billing = new a.n.z(h()).a(BillingManager.class);
        GridView results = view.findViewById(R.id.results);
        results.setAdapter(new SearchAdapter(this, model, model.controller, billing));
        addSongOverlay = view.findViewById(R.id.addSongOverlay);
        // The access token is read once here and given to the repository that every later search
        // uses.
        albumRepository = new AlbumRepository(k(), SignIn.accessToken(k()));
        queryField = view.findViewById(R.id.query);
        // Any editor action, not only the search key, searches the field's full text. Returning
        // true marks the action as handled.
        queryField.setOnEditorActionListener((field, actionId, event) -> {
            search(field.getText().toString());
            return true;
        });
        return view;
    }

    @Override
    public void y() {
        super.y();
        // The add-song hint shows once
        if (!preferencesModel.preferences.getBoolean("addSongHint", false)) {
            preferencesModel.preferences.edit().putBoolean("addSongHint", true).apply();
            Handler timerHandler = new Handler();
            // The overlay fades in after one second and is hidden after twenty seconds. Both
            // runnables keep a reference to this fragment.
            timerHandler.postDelayed(new OverlayFadeInRunnable(this), 1000);
            timerHandler.postDelayed(new OverlayHideRunnable(this), 20000);
        }
    }

    /**
     * Asks for matching songs and albums; each answer replaces its part of the results.
     */
    public void search(String query) {
        // Both halves are cleared and published first, so the previous query's rows vanish while
        // the new requests run.
        songs = new ArrayList<>();
        albums = new ArrayList<>();
        showResults();
        final AlbumRepository repository = albumRepository;
        // Uri.encode escapes the query, so spaces or an ampersand cannot break the url. Each
        // request appends its own type value.
        String url = "https://api.spotify.com/v1/search?q=" + Uri.encode(query) + "&type=";
        // Success and error both end in onTracksLoaded. The error listener passes null, which
        // onTracksLoaded treats as no songs.
        repository.requestQueue.a(new TrackRequest(repository, 0, url + "track", null,
                (b.a.c.q.b_2<JSONObject>) response -> AlbumRepository.parseTracks(this::onTracksLoaded, response),
                new TracksErrorListener(this::onTracksLoaded)));
        // Albums follow the same path, with onAlbumsLoaded receiving null on a request error.
        repository.requestQueue.a(new AlbumRequest(repository, 0, url + "album", null,
                (b.a.c.q.b_2<JSONObject>) response -> repository.parseAlbums(this::onAlbumsLoaded, response),
                new AlbumsErrorListener(this::onAlbumsLoaded)));
    }

    public void onTracksLoaded(ArrayList<Song> tracks) {
        songs = new ArrayList<>();
        // A null list is read as empty, so the song half goes blank instead of failing.
        for (Song song : tracks == null ? new ArrayList<Song>() : tracks) {
            MediaItem item = new MediaItem();
            item.name = song.name;
            item.uri = song.uri;
            songs.add(item);
        }
        showResults();
    }

    public void onAlbumsLoaded(List<AlbumInfo> loaded) {
        albums = new ArrayList<>();
        for (AlbumInfo album : loaded == null ? new ArrayList<AlbumInfo>() : loaded) {
            MediaItem item = new MediaItem();
            item.name = album.name;
            item.uri = album.uri;
            item.isAlbum = true;
            // Album rows carry their track uris in the order of album.songs, which must not be
            // null.
            item.trackUris = new ArrayList<>();
            for (Song song : album.songs) {
                item.trackUris.add(song.uri);
            }
            albums.add(item);
        }
        showResults();
    }

    /**
     * Rebuilds the whole list each time. For example, 3 songs with albums still pending give 3
     * rows, and when 2 albums arrive the list becomes 5 rows, songs first.
     */
    public void showResults() {
        List<MediaItem> items = new ArrayList<>(songs);
        items.addAll(albums);
        // A fresh list is passed each time, so observers never hold a list that is later changed.
        model.results.setValue(items);
    }
}
