/*
 * Drives MainActivity under Robolectric and checks the PlayerController held by PlayerViewModel as
 * tiles are tapped and the main looper's clock moves. The controller moves between paused, queued,
 * playing and error states. Each test starts from Device.reset, may store Track rows before
 * calling start, and installs the music app only when it needs a connection. Results are read from
 * the controller's state and live data, from MusicApp.get() and from rows read back by URI. Every
 * helper ends with Device.settle, and the last test checks ResultFuture and DeferredResult on
 * their own, without an activity.
 */
package com.melvetra.toddlermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.AvatarStyle;
import app.billing.LiveEvent;
import app.player.state.ErrorState;
import app.player.state.PausedState;
import app.player.state.PlayerController;
import app.player.state.QueuePlayingState;
import app.player.state.TrackPlayingState;
import app.player.state.TrackQueuedState;
import app.remote.result.DeferredResult;
import app.remote.result.FailedResult;
import app.remote.result.ResultFuture;
import app.remote.result.SuccessResult;
import app.remote.types.RequestId;
import app.search.PlayerViewModel;
import app.tracks.InsertTracksTask;
import app.tracks.Track;
import app.tracks.TrackBySpotifyUriTask;
import app.tracks.TrackRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.music.MusicApp;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Track URIs for the stored entries and the expected playback; ALBUM is the URI of the album
     * entries, whose track lists are built from the others.
     */
    static final String SUN1 = "spotify:track:sun1";
    static final String SUN2 = "spotify:track:sun2";
    static final String RAIN2 = "spotify:track:rain2";
    static final String NIGHT2 = "spotify:track:night2";
    static final String ALBUM = "spotify:album:sunny";

    /**
     * Set only by start(), so a test must call start before using activity, player or tap.
     */
    ActivityController<MainActivity> app;
    MainActivity activity;
    PlayerController player;

    @Before
    public void setUp() {
        // Device.reset runs before every test, so each test installs the music app itself;
        // aFailedConnectionShowsTheError depends on not installing it.
        Device.reset();
    }

    /**
     * Tests that need stored rows call store before start, and a test that needs the music app
     * already playing sets that up before start too.
     */
    private void start() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        // a.n.z hands back the PlayerViewModel kept in the activity's viewModels map and creates
        // one only when none is there, so this is the instance the activity uses if it asked
        // first.
        player = new a.n.z(activity).a(PlayerViewModel.class).controller;
        Device.settle();
    }

    /**
     * Moves the main looper's clock in one-second steps, running the tasks due in each step, then
     * settles once; zero or negative seconds run no step.
     */
    private void pass(int seconds) {
        for (int s = 0; s < seconds; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Device.settle();
    }

    /**
     * Inserts the rows through the singleton repository; they show as tiles in the order given,
     * which tap(0) and tap(1) in the tests rely on.
     */
    private static void store(Track... tracks) {
        new InsertTracksTask(TrackRepository.getInstance(RuntimeEnvironment.getApplication()), tracks).execute();
        Device.settle();
    }

    /**
     * A null albumTracks makes a single song with albumTracks stored as empty; a comma-separated
     * list makes an album. track is the zero-based index to resume at and time is the position in
     * milliseconds, so entry(ALBUM, SUN1+","+SUN2+","+RAIN2, 1, 60000) resumes SUN2 at 60000.
     */
    private static Track entry(String uri, String albumTracks, int track, long time) {
        Track entry = new Track();
        entry.spotifyUri = uri;
        entry.isInPlaylist = true;
        entry.isAlbum = albumTracks != null;
        entry.albumTracks = albumTracks == null ? "" : albumTracks;
        entry.currentAlbumTrack = track;
        entry.currentAlbumTime = time;
        return entry;
    }

    /**
     * Reads back the row for this URI so a test can check the track and time the player wrote into
     * it.
     */
    private Track stored(String uri) throws Exception {
        TrackBySpotifyUriTask task = new TrackBySpotifyUriTask(TrackRepository.INSTANCE, uri);
        task.execute();
        Device.settle();
        return task.get();
    }

    private void tap(int tile) {
        // Clicks the first child view of the tile cell at this position, so the grid must already
        // hold that many cells.
        GridView grid = activity.findViewById(R.id.tiles);
        ((ViewGroup) grid.getChildAt(tile)).getChildAt(0).performClick();
        Device.settle();
    }

    /**
     * Returns the loading indicator's visibility, which the tests compare with View.GONE.
     */
    private int loading() {
        return activity.findViewById(R.id.loading).getVisibility();
    }

    /**
     * Returns the error text, which is empty while no error is shown.
     */
    private CharSequence error() {
        return ((TextView) activity.findViewById(R.id.error)).getText();
    }

    @Test
    public void connectingSettlesPausedAndALostConnectionConnectsAgain() {
        Device.installMusicApp();
        start();
        assertTrue(player.state instanceof PausedState);
        assertEquals(View.GONE, loading());
        assertEquals("", error().toString());

        // Records each value posted to loadingLiveData; the expected List.of(1, 0) is a single 1
        // followed by a single 0 across the loss and the reconnect.
        List<Integer> flags = new ArrayList<>();
        player.loadingLiveData.observers.add(new LiveEvent<>(flags::add));
        // Kept to prove that a new remote replaces the lost one rather than the old one being
        // reused.
        Object lost = player.spotifyAppRemote;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25554));
        shadowOf(Looper.getMainLooper()).runOneTask();
        MusicApp.get().stop();
        Device.settle();
        assertEquals(List.of(1, 0), flags);
        assertNotSame(lost, player.spotifyAppRemote);
        assertTrue(player.state instanceof PausedState);
        assertEquals("", error().toString());

        // Once reconnected, 300 seconds of passing time must leave this same remote instance in
        // place.
        Object kept = player.spotifyAppRemote;
        pass(300);
        assertSame(kept, player.spotifyAppRemote);
    }

    /**
     * The music app is already playing SUN1 before the activity starts, so the controller must
     * adopt that track instead of settling paused.
     */
    @Test
    public void connectingWhileTheMusicAppPlaysSettlesPlayingItsTrack() {
        Device.installMusicApp();
        MusicApp.get().play(SUN1);
        start();
        assertTrue(player.state instanceof TrackPlayingState);
        assertEquals(SUN1, player.uriLiveData.value);
    }

    /**
     * No music app is installed, so connecting fails: the connectionFailed text shows and the
     * loading indicator stays hidden.
     */
    @Test
    public void aFailedConnectionShowsTheError() {
        start();
        assertTrue(player.state instanceof ErrorState);
        assertEquals(activity.getString(R.string.connectionFailed), error().toString());
        assertEquals(View.GONE, loading());
    }

    /**
     * After the failure, a pause and resume with the app now installed must retry and settle
     * paused; tapping the stored SUN1 tile then plays it through the new connection.
     */
    @Test
    public void aFailedConnectionIsRetriedWhenTheActivityResumesWithTheMusicAppInstalled() {
        store(entry(SUN1, null, 0, 0));
        start();
        assertTrue(player.state instanceof ErrorState);
        Device.installMusicApp();
        app.pause().resume();
        Device.settle();
        assertTrue(player.state instanceof PausedState);
        assertEquals("", error().toString());
        tap(0);
        assertEquals(SUN1, MusicApp.get().uri);
        assertTrue(player.state instanceof TrackPlayingState);
    }

    @Test
    public void aSelectedSongPlaysOnRepeatAndPausesWhenItLoopsBack() {
        Device.installMusicApp();
        start();
        // onTrackSelected returns the next state and setState applies it; the state stays
        // TrackQueuedState until Device.settle, then becomes TrackPlayingState with the music
        // app's repeat at 1.
        player.setState(player.state.onTrackSelected(SUN1));
        assertTrue(player.state instanceof TrackQueuedState);
        Device.settle();
        assertTrue(player.state instanceof TrackPlayingState);
        assertEquals(SUN1, player.uriLiveData.value);
        assertEquals(SUN1, MusicApp.get().uri);
        assertFalse(MusicApp.get().paused);
        assertEquals(1, MusicApp.get().repeat);

        // The loop-back is expected between 90 and 100 seconds after play starts: still playing at
        // 90, and by 100 the app is paused and the URI is cleared to an empty string.
        pass(90);
        assertTrue(player.state instanceof TrackPlayingState);
        pass(10);
        assertTrue(player.state instanceof PausedState);
        assertTrue(MusicApp.get().paused);
        assertEquals("", player.uriLiveData.value);
    }

    @Test
    public void anAlbumEntryResumesAtItsStoredTrackAndTimeAndStoresItsProgress() throws Exception {
        store(entry(ALBUM, SUN1 + "," + SUN2 + "," + RAIN2, 1, 60000));
        Device.installMusicApp();
        start();
        tap(0);
        assertTrue(player.state instanceof QueuePlayingState);
        assertEquals(ALBUM, player.uriLiveData.value);
        assertEquals(SUN2, MusicApp.get().uri);
        assertEquals(60000, MusicApp.get().position());

        // After 45 seconds the music app has moved on to RAIN2, and the row's currentAlbumTrack is
        // already 2 while the album is still playing.
        pass(45);
        assertEquals(RAIN2, MusicApp.get().uri);
        assertEquals(2, stored(ALBUM).currentAlbumTrack);
        pass(35);
        // A second tap on the same tile pauses and stores index 2 with a time above 10000 ms; the
        // third tap must resume RAIN2 at exactly that stored time.
        tap(0);
        assertTrue(player.state instanceof PausedState);
        assertTrue(MusicApp.get().paused);
        Track reached = stored(ALBUM);
        assertEquals(2, reached.currentAlbumTrack);
        assertTrue(reached.currentAlbumTime > 10000);

        tap(0);
        assertEquals(RAIN2, MusicApp.get().uri);
        assertEquals(reached.currentAlbumTime, MusicApp.get().position());
        assertFalse(MusicApp.get().paused);
    }

    @Test
    public void aSongTappedWhileTheAlbumBeforeItIsLookedUpPlaysAlone() {
        store(entry(ALBUM, SUN1 + "," + SUN2, 1, 0), entry(RAIN2, null, 0, 0));
        Device.installMusicApp();
        start();
        // This click skips Device.settle, so the album tile's lookup is still pending when tile 1
        // is tapped; the later RAIN2 tap must win and play alone.
        GridView grid = activity.findViewById(R.id.tiles);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        tap(1);
        assertTrue(player.state instanceof TrackPlayingState);
        assertEquals(RAIN2, MusicApp.get().uri);
        assertEquals(RAIN2, player.uriLiveData.value);
    }

    @Test
    public void anAlbumLongerThanTheWatchdogReachesItsLastTrack() throws Exception {
        // Four tracks starting at index 0; after 320 seconds the album must still be in
        // QueuePlayingState on NIGHT2, with index 3 stored.
        store(entry(ALBUM, String.join(",", SUN1, SUN2, RAIN2, NIGHT2), 0, 0));
        Device.installMusicApp();
        start();
        tap(0);
        pass(320);
        assertTrue(player.state instanceof QueuePlayingState);
        assertEquals(NIGHT2, MusicApp.get().uri);
        assertEquals(3, stored(ALBUM).currentAlbumTrack);
    }

    @Test
    public void aPausedAlbumStoresWhereItWasPausedAndResumesThere() throws Exception {
        store(entry(ALBUM, SUN1 + "," + SUN2, 1, 0));
        Device.installMusicApp();
        start();
        tap(0);
        // Pausing after 15 seconds must store a time within 2000 ms of 15000, and the next tap
        // resumes SUN2 at exactly that time.
        pass(15);
        tap(0);
        assertTrue(player.state instanceof PausedState);
        long paused = stored(ALBUM).currentAlbumTime;
        assertTrue(Math.abs(paused - 15000) < 2000);
        tap(0);
        assertEquals(SUN2, MusicApp.get().uri);
        assertEquals(paused, MusicApp.get().position());
        assertFalse(MusicApp.get().paused);
    }

    @Test
    public void theTilesListThePlaylistAndATapPlaysAndASecondTapPauses() {
        store(entry(SUN1, null, 0, 0), entry(SUN2, null, 0, 0));
        Device.installMusicApp();
        start();
        GridView grid = activity.findViewById(R.id.tiles);
        assertEquals(2, grid.getChildCount());
        // The second cell belongs to SUN2, so its image and background must be the resources that
        // AvatarStyle picks for SUN2's URI.
        ImageView tile = (ImageView) ((ViewGroup) grid.getChildAt(1)).getChildAt(0);
        AvatarStyle style = new AvatarStyle(SUN2);
        assertEquals(style.iconResId, shadowOf(tile.getDrawable()).getCreatedFromResId());
        assertEquals(style.backgroundResId, shadowOf(tile.getBackground()).getCreatedFromResId());
        tap(1);
        assertEquals(SUN2, MusicApp.get().uri);
        assertFalse(MusicApp.get().paused);
        assertTrue(player.state instanceof TrackPlayingState);
        tap(1);
        assertTrue(MusicApp.get().paused);
        assertTrue(player.state instanceof PausedState);
    }

    @Test
    public void pendingResultsDeliverBeforeOrAfterTheirCallbacksAndTimeOutIntoAFailure() {
        // A callback gets the result whether it is set before or after setResult, and
        // DeferredResult passes each of its results on, giving early, late, one, two.
        List<Object> got = new ArrayList<>();
        ResultFuture<String> early = new ResultFuture<>(new RequestId(1));
        early.setCallback(got::add);
        early.setResult(new SuccessResult<>("early"));
        ResultFuture<String> late = new ResultFuture<>(new RequestId(2));
        late.setResult(new SuccessResult<>("late"));
        late.setCallback(got::add);
        DeferredResult<String> events = new DeferredResult<>(new RequestId(3), null);
        events.setCallback(got::add);
        events.setResult(new SuccessResult<>("one"));
        events.setResult(new SuccessResult<>("two"));
        assertEquals(List.of("early", "late", "one", "two"), got);

        got.clear();
        // Only the error handlers record anything: each receives failure once, whether it is set
        // before or after setError, and the later FailedResult deliveries add nothing to got.
        RuntimeException failure = new RuntimeException();
        ResultFuture<String> failed = new ResultFuture<>(new RequestId(4));
        failed.setCallback(got::add);
        failed.setErrorHandler(got::add);
        failed.setError(failure);
        DeferredResult<String> failedFirst = new DeferredResult<>(new RequestId(5), null);
        failedFirst.setError(failure);
        failedFirst.setErrorHandler(got::add);
        failedFirst.setCallback(got::add);
        failedFirst.setResult(new FailedResult<>(failure));
        failed.setResult(new FailedResult<>(failure));
        assertEquals(List.of(failure, failure), got);

        // A future that never gets a result must wait the whole 200 ms and then give a non-success
        // result, while the resolved late future returns its value even with a zero timeout.
        long begin = System.nanoTime();
        assertFalse(new ResultFuture<String>(new RequestId(6)).await(200, TimeUnit.MILLISECONDS).isSuccess());
        assertTrue(System.nanoTime() - begin >= TimeUnit.MILLISECONDS.toNanos(200));
        assertEquals("late", late.await(0, TimeUnit.MILLISECONDS).getValue());
    }
}
