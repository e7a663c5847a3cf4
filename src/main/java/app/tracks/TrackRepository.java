/*
 * Owns the track database and keeps four counters in step with it: how many tracks are favorites
 * or in the playlist, and how many of each are albums. The constructor builds the database step by
 * step. It fills the migration map, picks a journal mode, loads the implementation class by name,
 * wires an open helper into it, and then calls refreshCounts. getInstance hands out one shared
 * repository, created on the first call. Loading, deleting and updating each run as a started
 * MappingTask that is returned to the caller, and delete and update also call refreshCounts.
 */
package app.tracks;

import a.q.k;
import a.q.l;
import a.q.n.a_2;
import a.s.a.b_2;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import app.billing.MappingTask;

import com.melvetra.toddlermusic.database.TracksDatabase;
import com.melvetra.toddlermusic.database.TracksDatabase_Impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public class TrackRepository {

    /**
     * Marks the step from schema version 1 to 2; it is the only entry placed in the migration
     * container below.
     */
    public static final a_2 MIGRATION_1_2 = new a_2( 1, 2 ) {
        @Override
        public void a( b_2 database ) {
        }
    };

    /**
     * Set by getInstance on its first call and null until then.
     */
    public static TrackRepository INSTANCE = null;

    /**
     * Set at the end of the constructor; every task here reaches the DAO through it.
     */
    public TracksDatabase database = null;
    /**
     * All four counters start at 0 and change only inside the map callbacks of refreshCounts.
     */
    public int favoritesCount = 0;
    public int playlistCount = 0;
    public int favoriteAlbumCount = 0;
    public int playlistAlbumCount = 0;

    public TrackRepository( Context context ) {
        Context applicationContext = context.getApplicationContext();
        if( "tracks".trim().length() == 0 ) {
            throw new IllegalArgumentException(
                    "Cannot build a database with null or empty name."
                    + " If you are trying to create an in memory database, use Room"
                    + ".inMemoryDatabaseBuilder" );
        }
        // AUTOMATIC is resolved below to a concrete mode before the configuration is built.
        a.q.h.b_2 journalMode = a.q.h.b_2.AUTOMATIC;
        // Queries and transactions share the same executor.
        Executor queryExecutor = a.c.a.a.a_2.d;
        Executor transactionExecutor = a.c.a.a.a_2.d;
        a.q.h.c_2 migrationContainer = new a.q.h.c_2();

        a_2[] migrations = new a_2[]{MIGRATION_1_2};

        Set<Integer> startVersions = new HashSet<>();
        for( int i = 0; i < migrations.length; i++ ) {
            a_2 migration = migrations[i];
            startVersions.add( migration.a );
            startVersions.add( migration.b );
        }
        // Builds a two-level map from start version to a TreeMap keyed by end version. A second
        // migration with the same start and end replaces the first, and a warning is logged.
        for( int i = 0; i < migrations.length; i++ ) {
            a_2 migration = migrations[i];
            int start = migration.a;
            int end = migration.b;
            TreeMap<Integer, a_2> targetMap = migrationContainer.a.get( start );
            if( targetMap == null ) {
                targetMap = new TreeMap<>();
                migrationContainer.a.put( start, targetMap );
            }
            a_2 existing = targetMap.get( end );
            if( existing != null ) {
                Log.w( "ROOM", "Overriding migration " + existing + " with " + migration );
            }
            targetMap.put( end, migration );
        }
        // The check comes after getApplicationContext has already been called on the argument, so
        // it catches a context whose application context is null.
        if( applicationContext == null ) {
            throw new IllegalArgumentException(
                    "Cannot provide null context for the database." );
        }
        a.s.a.f.d frameworkFactory = new a.s.a.f.d();
        // The helper factory opens tracks.db through the framework factory created just above.
        l sqliteOpenHelperFactory =
                new l( "tracks.db", null, frameworkFactory );

        // an automatic journal mode becomes WAL unless the device is low on memory
        if( journalMode == a.q.h.b_2.AUTOMATIC ) {
            ActivityManager activityManager =
                    (ActivityManager)applicationContext.getSystemService( Context.ACTIVITY_SERVICE );
            // A missing ActivityManager is treated the same as a low-RAM device and yields
            // TRUNCATE.
            if( activityManager != null && !activityManager.isLowRamDevice() ) {
                journalMode = a.q.h.b_2.WRITE_AHEAD_LOGGING;
            } else {
                journalMode = a.q.h.b_2.TRUNCATE;
            }
        }

        // build a configuration then attach instance
        a.q.a_2 roomDb =
                new a.q.a_2( applicationContext, "tracks",
                                      sqliteOpenHelperFactory, migrationContainer, null, false, journalMode,
                                      queryExecutor, transactionExecutor, false, true, false, null,
                        "tracks.db", null);

        // The implementation name comes from the database class. The package is stripped, dots of
        // nested classes become underscores, and "_Impl" is appended. For example, app.Outer.Db
        // becomes app.Outer_Db_Impl. Here the result is
        // com.melvetra.toddlermusic.database.TracksDatabase_Impl.
        Class klass = TracksDatabase.class;
        // getPackage().getName() is empty for a class in the default package, so the substring
        // then starts at 0 instead of one character past an empty prefix.
        String fullPackage = klass.getPackage().getName();
        String canonicalName = klass.getCanonicalName();
        String name = canonicalName.substring( ( fullPackage.isEmpty() )
                                               ? 0 : fullPackage.length() + 1 );

        String implName = name.replace( '.', '_' ) + "_Impl";
        Object clazz;

        try {
            String fullClassName = fullPackage.isEmpty() ? implName : fullPackage + "." + implName;
            // newInstance calls the no-argument constructor, and each failure below is rethrown
            // unchecked with the class name in its message.
            clazz = Class.forName( fullClassName ).newInstance();
        } catch( ClassNotFoundException e ) {
            throw new RuntimeException(
                    "cannot find implementation for " + klass.getCanonicalName() + ". " + implName
                    + " does not exist" );
        } catch( IllegalAccessException e ) {
            throw new RuntimeException(
                    "Cannot access the constructor" + klass.getCanonicalName() );
        } catch( InstantiationException e ) {
            throw new RuntimeException(
                    "Failed to create an instance of " + klass.getCanonicalName() );
        }
        a.q.h roomDatabase = (a.q.h) clazz;
        if( roomDatabase == null ) {
            throw null;
        }
        TracksDatabase_Impl databaseImpl = (TracksDatabase_Impl) roomDatabase;
        TrackDatabaseCallback delegate = new TrackDatabaseCallback( databaseImpl, 2 );
        a.q.i openHelperCallback = new a.q.i( roomDb, delegate,
                "56c397e276021e1d46fab365f1275e90", "36c70383f4f81185e90ea7cc16f7e877" );
        Context configContext = roomDb.b;
        String configName = roomDb.c;
        if( configContext == null ) {
            throw new IllegalArgumentException(
                    "Must set a non-null context to create the configuration." );
        }
        a.s.a.c_2.b_2 openHelperConfig =
                new a.s.a.c_2.b_2( configContext, configName, openHelperCallback );
        // The factory held in the configuration builds the open helper. The instance stores it in
        // its c field, which the insert, delete and update tasks use to get the writable database.
        a.s.a.c_2 openHelper = roomDb.a.a( openHelperConfig );
        roomDatabase.c = openHelper;
        if( openHelper instanceof k ) {
            ( (k) openHelper ).f = roomDb;
        }
        // Write-ahead logging is turned on in the helper only when the journal mode resolved above
        // is WRITE_AHEAD_LOGGING; with TRUNCATE it is passed false.
        boolean writeAheadLogging = roomDb.g == a.q.h.b_2.WRITE_AHEAD_LOGGING;
        roomDatabase.c.a( writeAheadLogging );
        roomDatabase.g = roomDb.e;
        roomDatabase.b = roomDb.h;
        roomDatabase.e = roomDb.f;
        roomDatabase.f = writeAheadLogging;
        if( roomDb.j ) {
            a.q.f invalidationTracker = roomDatabase.d;
            new a.q.g( roomDb.b,
                       roomDb.c, invalidationTracker, invalidationTracker.d.b );
        }
        // The field is assigned before refreshCounts runs, because both loads read the DAO through
        // it.
        database = (TracksDatabase)roomDatabase;
        this.refreshCounts();
    }

    // recounts favorites and playlist entries, and how many of them are albums
    public final void refreshCounts() {
        // Favorites are loaded by FavoritesLoadTask, which is started here; playlist tracks come
        // from loadPlaylistTracks, which starts its own task.
        FavoritesLoadTask faveTask = new FavoritesLoadTask( this );
        faveTask.execute();
        faveTask.map(
                tracks -> {
                    // For example, favorites of one song and two albums set favoritesCount to 3
                    // and favoriteAlbumCount to 2.
                    TrackRepository.this.favoritesCount = tracks.size();
                    int faveCount = 0;
                    for( Track track : tracks ) {
                        if( track.isAlbum ) faveCount++;
                    }
                    TrackRepository.this.favoriteAlbumCount = faveCount;
                    return 0;
                }
                            );
        // loadPlaylistTracks already calls execute, so only map is called here, unlike the
        // favorites task above.
        MappingTask<List<Track>> playlistTask =
                loadPlaylistTracks();
        playlistTask.map(
                tracks -> {
                    TrackRepository.this.playlistCount = tracks.size();
                    int albumCount = 0;
                    for( Track track : tracks ) {
                        if( track.isAlbum ) albumCount++;
                    }
                    TrackRepository.this.playlistAlbumCount = albumCount;
                    return 0;
                }
                          );
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static TrackRepository getInstance( Context context ) {
        if( INSTANCE == null ) {
            INSTANCE = new TrackRepository( context );
        }
        return INSTANCE;
    }

    /**
     * Returns a task that is already started. refreshCounts attaches to it with map only.
     */
    public MappingTask<List<Track>> loadPlaylistTracks() {
        MappingTask<List<Track>> task = new MappingTask<List<Track>>() {
            @Override
            public List<Track> doInBackground( Void ... voids ) {
                TrackDaoImpl trackDao = (TrackDaoImpl)database.trackDao();
                // Uses the same column mapping as FavoritesLoadTask, filtered on is_in_playlist
                // instead.
                a.q.j query = a.q.j.a( "SELECT * FROM track WHERE is_in_playlist = 1", 0 );
                trackDao.db.b();
                Cursor cursor = a.q.o.b_2.a( trackDao.db, query, false, null );
                List<Track> tracks;
                try {
                    int uidIndex = a.b.k.j.i.a( cursor, "uid" );
                    int nameIndex = a.b.k.j.i.a( cursor, "name" );
                    int spotifyUriIndex = a.b.k.j.i.a( cursor, "spotify_uri" );
                    int inPlaylistIndex = a.b.k.j.i.a( cursor, "is_in_playlist" );
                    int inFavoritesIndex = a.b.k.j.i.a( cursor, "is_in_favorites" );
                    int isAlbumIndex = a.b.k.j.i.a( cursor, "is_album" );
                    int albumTracksIndex = a.b.k.j.i.a( cursor, "album_tracks" );
                    int albumTimeIndex = a.b.k.j.i.a( cursor, "current_album_time" );
                    int albumTrackIndex = a.b.k.j.i.a( cursor, "current_album_track" );
                    tracks = new ArrayList<>( cursor.getCount() );
                    while( cursor.moveToNext() ) {
                        Track track = new Track();
                        track.uid = cursor.getInt( uidIndex );
                        track.name = cursor.getString( nameIndex );
                        track.spotifyUri = cursor.getString( spotifyUriIndex );
                        track.isInPlaylist = cursor.getInt( inPlaylistIndex ) != 0;
                        track.isInFavorites = cursor.getInt( inFavoritesIndex ) != 0;
                        track.isAlbum = cursor.getInt( isAlbumIndex ) != 0;
                        track.albumTracks = cursor.getString( albumTracksIndex );
                        track.currentAlbumTime = cursor.getLong( albumTimeIndex );
                        track.currentAlbumTrack = cursor.getInt( albumTrackIndex );
                        tracks.add( track );
                    }
                } finally {
                    cursor.close();
                    query.b();
                }
                return tracks;
            }
        };
        task.execute();
        return task;
    }

    /**
     * Deletes the row matching the given track through the DAO's deletion adapter, inside one
     * transaction on the writable database.
     */
    public MappingTask<Void> deleteTrack( final Track track ) {
        MappingTask<Void> deleteTask = new MappingTask<Void>() {
            @Override
            public Void doInBackground( Void ... voids ) {
                TrackDao trackDao = database.trackDao();
                Track target = track;
                TrackDaoImpl trackDaoImpl = (TrackDaoImpl)trackDao;
                trackDaoImpl.db.b();
                a.q.h roomDatabase = trackDaoImpl.db;
                roomDatabase.a();
                b_2 writableDatabase = roomDatabase.c.a();
                roomDatabase.d.b( writableDatabase );
                ( (a.s.a.f.a_2)writableDatabase ).d.beginTransaction();
                try {
                    a.q.b_2 adapter = trackDaoImpl.deletionAdapter;
                    a.s.a.f.f statement = adapter.a();
                    try {
                        adapter.a( statement, target );
                        statement.e.executeUpdateDelete();
                    } catch( Throwable t ) {
                        adapter.a( statement );
                        throw t;
                    }
                    // hand the cached statement back to the adapter
                    if( statement == adapter.c ) {
                        adapter.a.set( false );
                    }
                    ( (a.s.a.f.a_2)trackDaoImpl.db.c.a() ).d.setTransactionSuccessful();
                } finally {
                    trackDaoImpl.db.c();
                }
                return null;
            }
        };
        deleteTask.execute();
        // refreshCounts starts its own loads straight after the delete task is started, and the
        // returned task is the delete itself.
        refreshCounts();
        return deleteTask;
    }

    /**
     * Writes the given track's row inside a transaction, then triggers a count refresh.
     */
    public MappingTask<Void> update( final Track track ) {
        MappingTask<Void> updateTask = new MappingTask<Void>() {
            @Override
            public Void doInBackground( Void ... voids ) {
                TrackDaoImpl trackDaoImpl = (TrackDaoImpl)database.trackDao();
                trackDaoImpl.db.b();
                a.q.h roomDatabase = trackDaoImpl.db;
                roomDatabase.a();
                b_2 writableDatabase = roomDatabase.c.a();
                roomDatabase.d.b( writableDatabase );
                ( (a.s.a.f.a_2)writableDatabase ).d.beginTransaction();
                try {
                    // The update adapter binds the track's columns into the statement, and the
                    // finally gives the statement back whether or not the update ran.
                    a.q.b_2<Track> adapter = trackDaoImpl.updateAdapter;
                    a.s.a.f.f statement = adapter.a();
                    try {
                        adapter.a( statement, track );
                        statement.e.executeUpdateDelete();
                    } finally {
                        adapter.a( statement );
                    }
                    ( (a.s.a.f.a_2)trackDaoImpl.db.c.a() ).d.setTransactionSuccessful();
                } finally {
                    // Ending the transaction in finally means that any failure before
                    // setTransactionSuccessful leaves the row as it was.
                    trackDaoImpl.db.c();
                }
                return null;
            }
        };
        updateTask.execute();
        refreshCounts();
        return updateTask;
    }
}
