/*
 * Drives the grid rows of the Options pages (Playlist, Favourites and search results) against a
 * real TrackRepository. The music app and store are installed, and the premium price is loaded
 * before each test. Each change goes through InsertTracksTask, refreshCounts and Device.settle, so
 * stored rows and counts are current before a page opens. openPage switches screen and tab, and
 * row lays the grid out so its row views exist. Tests check stored flags, button icons, list
 * sizes, the upgrade dialog at the free caps, and the one-time hints and store prompt.
 */
package app.search;

import static app.tracks.TrackRepositoryTest.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import app.billing.BillingManager;
import app.billing.MainViewModel;
import app.billing.Screen;
import app.tracks.InsertTracksTask;
import app.tracks.Track;
import app.tracks.TrackRepository;
import app.tracks.TrackRepositoryTest;

import com.google.android.material.tabs.TabLayout;
import com.melvetra.toddlermusic.Device;
import com.melvetra.toddlermusic.MainActivity;
import com.melvetra.toddlermusic.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.billing.StoreBillingService;

/** The grown-up's lists: Playlist, Favourites and search-result rows. */
@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    MainActivity activity;
    TrackRepository repository;
    BillingManager billing;

    @Before
    public void setUp() {
        Device.reset();
        Device.installMusicApp();
        Device.installStore();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        repository = TrackRepository.getInstance(activity);
        billing = new a.n.z(activity).a(BillingManager.class);
        Device.until(() -> billing.premiumDetails != null);
    }

    /**
     * Counts are refreshed after the insert and then settled, so they include the new tracks
     * before any page opens.
     */
    void store(Track... tracks) {
        new InsertTracksTask(repository, tracks).execute();
        repository.refreshCounts();
        Device.settle();
    }

    void storeMany(int count, boolean playlist, boolean favorite) {
        for (int i = 0; i < count; i++) {
            // URIs run many0, many1 and so on, so two calls with overlapping counts reuse the same
            // URIs.
            store(track("spotify:track:many" + i, playlist, favorite, false));
        }
    }

    Track stored(String uri) throws Exception {
        return TrackRepositoryTest.find(repository, uri);
    }

    /** Opens Options at the page and returns its list. */
    GridView openPage(int page, int listId) {
        a.n.q<Screen> screen = new a.n.z(activity).a(MainViewModel.class).currentScreen;
        // Switches to Options only when not already there, so repeated calls just pick another
        // tab.
        if (screen.a() != Screen.Options) {
            screen.a(Screen.Options);
        }
        ((TabLayout) activity.findViewById(R.id.tabs)).getChildAt(page).performClick();
        Device.settle();
        return activity.findViewById(listId);
    }

    static View row(GridView list, int position) {
        // A grid that has not been laid out has no children. An exact 1000 by 3000 layout makes it
        // create views for its rows, and position then indexes those children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(position);
    }

    static ImageButton button(View row, int index) {
        // Index is 1-based: button 3 is child 2 of the row, while child 1 is the title text.
        return (ImageButton) ((ViewGroup) row).getChildAt(index - 1);
    }

    static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    static String title(View row) {
        return ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString();
    }

    void click(View view) {
        view.performClick();
        Device.settle();
    }

    /** A free cap: the upgrade dialog opens with no purchase; cancel closes it. */
    static void assertUpgradeDialogCancelled() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After this reset, getLatestAlertDialog returns null unless a new dialog opens.
        ShadowAlertDialog.reset();
    }

    @Test
    public void playlistRowsToggleTheFavoriteAndLeaveTheList() throws Exception {
        // Track a is in the playlist only and b in both; titles are "n" plus the URI, as track()
        // builds them. On a playlist row, button 3 toggles the favourite (favorite icon to heart),
        // and button 4 takes the track off the playlist, shrinking the list.
        store(track("spotify:track:a", true, false, false), track("spotify:track:b", true, true, false));
        GridView list = openPage(1, R.id.playlist);
        assertEquals(2, list.getCount());
        View first = row(list, 0);
        assertEquals("nspotify:track:a", title(first));
        assertEquals(R.drawable.favorite, icon(button(first, 3)));

        click(button(first, 3));
        assertTrue(stored("spotify:track:a").isInFavorites);
        assertEquals(R.drawable.heart, icon(button(row(list, 0), 3)));

        click(button(row(list, 1), 4));
        assertFalse(stored("spotify:track:b").isInPlaylist);
        assertEquals(1, list.getCount());
    }

    @Test
    public void favoritesRowsToggleThePlaylistAndLeaveTheList() throws Exception {
        // On a favourites row, button 3 adds the track to the playlist and button 4 removes it
        // from favourites.
        store(track("spotify:track:a", false, true, false), track("spotify:track:b", false, true, false));
        GridView list = openPage(2, R.id.favorites);
        View first = row(list, 0);
        assertEquals(R.drawable.playlist_add, icon(button(first, 3)));

        click(button(first, 3));
        assertTrue(stored("spotify:track:a").isInPlaylist);
        assertEquals(R.drawable.playlist_check, icon(button(row(list, 0), 3)));

        click(button(row(list, 1), 4));
        assertFalse(stored("spotify:track:b").isInFavorites);
        assertEquals(1, list.getCount());
    }

    @Test
    public void atTheFreeCapsTheListsWaitOnTheUpgradeDialog() throws Exception {
        // With sixteen favourites stored, favouriting a playlist row opens the upgrade dialog, and
        // cancelling leaves the track unfavourited.
        storeMany(16, false, true);
        store(track("spotify:track:a", true, false, false));
        click(button(row(openPage(1, R.id.playlist), 0), 3));
        assertUpgradeDialogCancelled();
        assertFalse(stored("spotify:track:a").isInFavorites);

        // The device and activity are rebuilt before the playlist side, where eight playlist
        // tracks block adding a favourite to the playlist.
        Device.reset();
        setUp();
        storeMany(8, true, false);
        store(track("spotify:track:b", false, true, false));
        click(button(row(openPage(2, R.id.favorites), 0), 3));
        assertUpgradeDialogCancelled();
        assertFalse(stored("spotify:track:b").isInPlaylist);
    }

    @Test
    public void theHintsShowOnceEachAndTheStorePromptOnce() {
        openPage(1, R.id.playlist);
        View remove = activity.findViewById(R.id.removeSongOverlay);
        // The remove hint appears within 1000 ms of opening Playlist and is gone 19000 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, remove.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19000));
        assertEquals(View.GONE, remove.getVisibility());

        // On the second visit the favourite hint shows, the remove hint does not return, and no
        // store prompt has been counted yet.
        activity.onBackPressed();
        openPage(1, R.id.playlist);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toggleFavoriteOverlay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.removeSongOverlay).getVisibility());
        assertEquals(0, a.b.k.j.i.storePrompts);

        // With eleven favourites stored, opening Favourites counts one store prompt, and later
        // visits add none.
        storeMany(11, false, true);
        openPage(2, R.id.favorites);
        assertEquals(1, a.b.k.j.i.storePrompts);
        openPage(1, R.id.playlist);
        openPage(2, R.id.favorites);
        assertEquals(1, a.b.k.j.i.storePrompts);

        // After premium is bought, the next Playlist visit counts a second prompt, and further
        // visits, Search included, keep the count at two.
        StoreBillingService.allowPurchases();
        billing.showUpgradeDialog(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.until(() -> billing.premiumOwned);
        activity.onBackPressed();
        openPage(1, R.id.playlist);
        assertEquals(2, a.b.k.j.i.storePrompts);
        openPage(0, R.id.results);
        openPage(1, R.id.playlist);
        assertEquals(2, a.b.k.j.i.storePrompts);
    }

    static MediaItem item(String uri, boolean album) {
        MediaItem item = new MediaItem();
        item.name = "Result " + uri;
        item.uri = uri;
        item.isAlbum = album;
        // Album items carry two track URIs, uri:1 and uri:2; track items carry null.
        item.trackUris = album ? Arrays.asList(uri + ":1", uri + ":2") : null;
        return item;
    }

    GridView showResults(MediaItem... items) {
        GridView list = openPage(0, R.id.results);
        // Results are put straight into PlayerViewModel and settled so the grid shows them.
        new a.n.z(activity).a(PlayerViewModel.class).results.setValue(new ArrayList<>(Arrays.asList(items)));
        Device.settle();
        return list;
    }

    @Test
    public void searchRowsPlayPauseAndStoreTheirItem() throws Exception {
        GridView list = showResults(item("spotify:track:sun1", false), item("spotify:album:sunny", true));
        assertEquals("Result spotify:track:sun1", title(row(list, 0)));
        assertEquals(R.drawable.play, icon(button(row(list, 0), 3)));

        // On a search row, button 3 plays or pauses the item in the music app, button 4 toggles
        // the favourite and button 5 adds it to the playlist.
        click(button(row(list, 0), 3));
        assertEquals(R.drawable.pause, icon(button(row(list, 0), 3)));
        assertEquals("spotify:track:sun1", standin.music.MusicApp.get().uri);
        click(button(row(list, 0), 3));
        assertEquals(R.drawable.play, icon(button(row(list, 0), 3)));
        assertTrue(standin.music.MusicApp.get().paused);

        click(button(row(list, 0), 4));
        Track song = stored("spotify:track:sun1");
        assertTrue(song.isInFavorites && !song.isInPlaylist);
        assertEquals(R.drawable.heart, icon(button(row(list, 0), 4)));
        click(button(row(list, 0), 4));
        assertFalse(stored("spotify:track:sun1").isInFavorites);

        // Adding an album result stores it as a playlist album, with its trackUris as album
        // tracks.
        click(button(row(list, 1), 5));
        Track album = stored("spotify:album:sunny");
        assertTrue(album.isAlbum && album.isInPlaylist);
        assertEquals(Arrays.asList("spotify:album:sunny:1", "spotify:album:sunny:2"), album.getAlbumTracks());
        assertEquals(R.drawable.playlist_check, icon(button(row(list, 1), 5)));
    }

    @Test
    public void searchRowsKeepTheFavoriteAndPlaylistCapsApart() throws Exception {
        // With eight playlist tracks, favouriting x opens no dialog, while adding y to the
        // playlist hits the cap and stores nothing, so the two caps are counted apart.
        storeMany(8, true, false);
        GridView list = showResults(item("spotify:track:x", false), item("spotify:track:y", false));
        click(button(row(list, 0), 4));
        assertTrue(stored("spotify:track:x").isInFavorites);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(button(row(list, 1), 5));
        assertUpgradeDialogCancelled();
        assertNull(stored("spotify:track:y"));

        // Sixteen favourite tracks plus three favourite albums make favouriting album d open the
        // dialog, and cancelling stores nothing.
        storeMany(16, false, true);
        store(track("spotify:album:a", false, true, true), track("spotify:album:b", false, true, true),
                track("spotify:album:c", false, true, true));
        list = showResults(item("spotify:album:d", true));
        click(button(row(list, 0), 4));
        assertUpgradeDialogCancelled();
        assertNull(stored("spotify:album:d"));
    }
}
