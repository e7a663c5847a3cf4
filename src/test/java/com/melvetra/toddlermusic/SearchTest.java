/*
 * Runs MainActivity against a local web API that starts for each test and checks the results grid
 * after a search. It also checks how album tracks are paged, what AlbumTracksLoader reports when
 * nothing is found and when the add-song hint shows. setUp passes the server's URL in the
 * webapi.url property, clears the server's request log and switches to the options screen;
 * tearDown stops the server.
 */
package com.melvetra.toddlermusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.album.api.AlbumInfo;
import app.album.api.AlbumRepository;
import app.album.api.AlbumTracksLoader;
import app.billing.MainViewModel;
import app.billing.Screen;
import app.search.MediaItem;
import app.search.PlayerViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.signin.SignIn;
import standin.webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Device.reset();
        Device.installMusicApp();
        System.setProperty("webapi.url", WebApiServer.start());
        WebApiServer.requests.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.settle();
        showOptions(true);
    }

    @After
    public void tearDown() {
        WebApiServer.stop();
    }

    /**
     * true shows the options screen and false the toddler screen; the hint test switches away and
     * back to check the hint does not show again.
     */
    private void showOptions(boolean options) {
        new a.n.z(activity).a(MainViewModel.class).currentScreen.a(options ? Screen.Options : Screen.Toddler);
        Device.settle();
    }

    /** Searches and waits for the clearing, the songs' and the albums' updates of the rows. */
    private List<String> search(String query) {
        // Counts the adapter's change notifications and waits for at least three, one for each
        // update named above, before reading the rows.
        GridView grid = activity.findViewById(R.id.results);
        ListAdapter adapter = grid.getAdapter();
        AtomicInteger updates = new AtomicInteger();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updates.incrementAndGet();
            }
        });
        EditText field = activity.findViewById(R.id.query);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Device.until(() -> updates.get() >= 3);
        // Each row is made by the adapter and read through its textView, so the list holds the
        // titles shown, in grid order.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, grid);
            rows.add(((TextView) row.findViewById(R.id.textView)).getText().toString());
        }
        return rows;
    }

    /**
     * Returns the first result flagged as an album, or null when there is none; call it only after
     * search has filled the results.
     */
    private MediaItem album() {
        for (MediaItem item : new a.n.z(activity).a(PlayerViewModel.class).results.value) {
            if (item.isAlbum) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void queryListsCleanSongsThenAlbumsWithoutExplicitOnes() {
        // Songs come first and the album title last, and the album keeps its three track URIs in
        // order.
        assertEquals(List.of("Sunny Day", "Hello Sun", "Sunset Dance", "Sunny Songs"), search("sun"));
        MediaItem album = album();
        assertEquals("spotify:album:sunny", album.uri);
        assertEquals(List.of("spotify:track:sun1", "spotify:track:sun2", "spotify:track:rain2"), album.trackUris);
    }

    @Test
    public void albumOfMoreThanHundredTracksArrivesWholeInPagesOfFifty() {
        assertEquals(List.of("Counting Sheep", "Counting Fun"), search("counting"));
        List<String> uris = new ArrayList<>();
        for (int i = 1; i <= 120; i++) {
            // %03d pads to three digits, so the URIs run from n001 to n120.
            uris.add(String.format("spotify:track:n%03d", i));
        }
        assertEquals(uris, album().trackUris);
        List<String> pages = new ArrayList<>();
        for (String path : WebApiServer.requests) {
            if (path.startsWith("/v1/albums/")) {
                pages.add(path);
            }
        }
        // Sorting makes the check independent of which page request reached the server first; as
        // strings, limit=20 sorts before limit=50.
        pages.sort(null);
        assertEquals(List.of("/v1/albums/counting/tracks?limit=20&offset=100",
                "/v1/albums/counting/tracks?limit=50&offset=50"), pages);
    }

    @Test
    public void failedSearchLeavesNoResults() {
        // The earlier successful search fills the rows, so the failing query must also clear them.
        search("sun");
        assertEquals(List.of(), search("server error"));
    }

    @Test
    public void noAlbumsAndAFailedLastTrackPageAreEachReportedOnceAsAnEmptyList() throws Exception {
        AlbumRepository repository = new AlbumRepository(activity, SignIn.accessToken(activity));
        // One network dispatcher answers the pages in the order they are queued.
        for (int i = 1; i < repository.requestQueue.h.length; i++) {
            repository.requestQueue.h[i].h = true;
            repository.requestQueue.h[i].interrupt();
            repository.requestQueue.h[i].join();
        }
        List<List<AlbumInfo>> reports = new ArrayList<>();
        AlbumTracksLoader loader = new AlbumTracksLoader(new ArrayList<>(), reports::add, repository.requestQueue, repository.accessToken);
        // A loader built with no albums reports a single empty list straight away.
        assertEquals(List.of(List.of()), reports);
        reports.clear();
        loader.loadRemainingTracks(List.of(albumInfo("counting", 120), albumInfo("missing", 1)));
        // Loading these two albums must also end in a single empty list rather than a partial one.
        Device.until(() -> !reports.isEmpty());
        assertEquals(List.of(List.of()), reports);
    }

    private static AlbumInfo albumInfo(String id, int totalTracks) {
        AlbumInfo album = new AlbumInfo();
        album.id = id;
        album.totalTracks = totalTracks;
        album.songs = new ArrayList<>();
        return album;
    }

    /**
     * Advances the main looper by the gap between the given uptime and the current uptime.
     */
    private static void idleTo(long time) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()));
    }

    @Test
    public void addSongHintShowsOnceAfterASecondForTwentySeconds() {
        // Taken just after setUp shows the options screen; the asserted times are measured from
        // here.
        long shown = SystemClock.uptimeMillis();
        View hint = activity.findViewById(R.id.addSongOverlay);
        idleTo(shown + 999);
        assertEquals(View.GONE, hint.getVisibility());
        // The hint must appear exactly 1000 ms after this point and go at exactly 20000 ms,
        // checked one millisecond before each.
        idleTo(shown + 1000);
        assertEquals(View.VISIBLE, hint.getVisibility());
        idleTo(shown + 19999);
        assertEquals(View.VISIBLE, hint.getVisibility());
        idleTo(shown + 20000);
        assertEquals(View.GONE, hint.getVisibility());

        showOptions(false);
        showOptions(true);
        idleTo(SystemClock.uptimeMillis() + 2000);
        assertEquals(View.GONE, activity.findViewById(R.id.addSongOverlay).getVisibility());
    }
}
