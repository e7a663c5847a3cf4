/*
 * Tests TrackRepository against its tracks.db file: storing, finding, updating, deleting and
 * counting tracks. It also checks how the repository opens a file written beforehand at another
 * version or table shape. Each test gets its context from Device.reset, which also drops the
 * repository singleton, so getInstance opens the file anew. Background work is finished through
 * task get calls and Device.settle before results or counts are read.
 */
package app.tracks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melvetra.toddlermusic.Device;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackRepositoryTest {

    /**
     * TABLE has no closing parenthesis. TABLE plus ")" is the table without the album columns, and
     * TABLE plus ALBUM_COLUMNS is the full table.
     */
    private static final String TABLE = "CREATE TABLE `Track` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + " `name` TEXT, `spotify_uri` TEXT, `is_in_playlist` INTEGER NOT NULL, `is_in_favorites` INTEGER NOT NULL";
    private static final String ALBUM_COLUMNS = ", `is_album` INTEGER NOT NULL DEFAULT 0, `album_tracks` TEXT DEFAULT '',"
            + " `current_album_time` INTEGER NOT NULL DEFAULT 0, `current_album_track` INTEGER NOT NULL DEFAULT 0)";

    private Context context;

    @Before
    public void setUp() {
        context = Device.reset();
    }

    /** A track for storing, with its album fields set. */
    public static Track track(String uri, boolean playlist, boolean favorite, boolean album) {
        Track t = new Track();
        t.name = "n" + uri;
        t.spotifyUri = uri;
        t.isInPlaylist = playlist;
        t.isInFavorites = favorite;
        t.isAlbum = album;
        // Albums get two comma-joined track URIs, "b1,b2" for uri b; other tracks get an empty
        // string.
        t.albumTracks = album ? uri + "1," + uri + "2" : "";
        // 7L << 33 is 60129542144, beyond int range, so reading it back checks that the column
        // keeps a full long.
        t.currentAlbumTime = 7L << 33;
        t.currentAlbumTrack = 1;
        return t;
    }

    public static Track find(TrackRepository repo, String uri) throws Exception {
        return new TrackBySpotifyUriTask(repo, uri).execute().get();
    }

    private static List<String> uris(List<Track> tracks) {
        // Sorted so comparisons do not depend on query order.
        return tracks.stream().map(t -> t.spotifyUri).sorted().collect(Collectors.toList());
    }

    private static void assertCounts(TrackRepository repo, int playlist, int playlistAlbums, int favs, int favAlbums) {
        // Counts are refreshed in the background, so settle before reading them.
        Device.settle();
        assertEquals(playlist, repo.playlistCount);
        assertEquals(playlistAlbums, repo.playlistAlbumCount);
        assertEquals(favs, repo.favoritesCount);
        assertEquals(favAlbums, repo.favoriteAlbumCount);
    }

    private SQLiteDatabase file(int version, String table) {
        // Writes tracks.db directly with the given table and version before the repository first
        // opens it.
        context.getDatabasePath("tracks.db").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("tracks.db"), null);
        db.execSQL(table);
        db.setVersion(version);
        return db;
    }

    @Test
    public void insertedTracksAreFoundUpdatedDeletedAndCounted() throws Exception {
        TrackRepository repo = TrackRepository.getInstance(context);
        new InsertTracksTask(repo, new Track[] {track("a", true, false, false), track("b", true, false, true),
                track("c", false, true, false), track("d", false, true, true)}).execute().get();
        repo.refreshCounts();
        // a and c are single tracks and b and d are albums: the playlist holds two, one of them an
        // album, and favourites likewise.
        assertCounts(repo, 2, 1, 2, 1);
        assertEquals(List.of("a", "b"), uris(repo.loadPlaylistTracks().get()));
        assertEquals(List.of("c", "d"), uris(new FavoritesLoadTask(repo).execute().get()));

        Track b = find(repo, "b");
        assertEquals("nb", b.name);
        assertTrue(b.isInPlaylist && b.isAlbum && !b.isInFavorites);
        assertEquals(List.of("b1", "b2"), b.getAlbumTracks());
        assertEquals(7L << 33, b.currentAlbumTime);
        assertEquals(1, b.currentAlbumTrack);
        assertNull(find(repo, "x"));

        Track a = find(repo, "a");
        a.isInPlaylist = false;
        a.isInFavorites = true;
        // Moving a from the playlist to favourites keeps its uid and shifts the counts to 1, 1, 3,
        // 1. Deleting album b then leaves 0, 0, 3, 1.
        repo.update(a).get();
        Track updated = find(repo, "a");
        assertEquals(a.uid, updated.uid);
        assertTrue(updated.isInFavorites && !updated.isInPlaylist);
        assertCounts(repo, 1, 1, 3, 1);

        repo.deleteTrack(b).get();
        assertNull(find(repo, "b"));
        assertEquals("na", find(repo, "a").name);
        assertCounts(repo, 0, 0, 3, 1);
    }

    @Test
    public void aDifferingTrackTableIsRefused() throws Exception {
        // A version-2 file whose Track table lacks the album columns fails on first use. The
        // failure reaches get as an ExecutionException whose cause names the table and the
        // expected is_album column.
        file(2, TABLE + ")").close();
        TrackRepository repo = TrackRepository.getInstance(context);
        try {
            new FavoritesLoadTask(repo).execute().get();
            fail();
        } catch (ExecutionException e) {
            String message = e.getCause().getMessage();
            assertTrue(message, message.startsWith("Invalid database schema: Track("));
            assertTrue(message, message.contains("Expected:") && message.contains("name=is_album"));
        }
    }

    @Test
    public void aVersionOneDatabaseOpensAtVersionTwo() throws Exception {
        // A version-1 file that already has the album columns, holding one row that relies on
        // their defaults, opens with the row intact and its version raised to 2.
        SQLiteDatabase db = file(1, TABLE + ALBUM_COLUMNS);
        db.execSQL("INSERT INTO Track (name, spotify_uri, is_in_playlist, is_in_favorites) VALUES ('old', 'u', 1, 0)");
        db.close();
        TrackRepository repo = TrackRepository.getInstance(context);
        assertEquals("old", find(repo, "u").name);
        assertCounts(repo, 1, 0, 0, 0);
        SQLiteDatabase opened = ((a.s.a.f.a_2) repo.database.c.a()).d;
        assertEquals(2, opened.getVersion());
    }
}
