/*
 * Loads every track row whose is_in_favorites flag is 1 and turns each row into a Track, as a
 * MappingTask whose result is that list. doInBackground gets the DAO from the repository's
 * database, runs the query, and copies each column into a new Track by looked-up index.
 */
package app.tracks;

import a.q.o.b_2;

import android.database.Cursor;

import app.billing.MappingTask;

import java.util.ArrayList;
import java.util.List;

public class FavoritesLoadTask extends MappingTask<List<Track>> {

    public final TrackRepository repository;

    public FavoritesLoadTask( TrackRepository repository ) {
        this.repository = repository;
    }

    @Override
    public List<Track> doInBackground( Void... voids ) {
        TrackDaoImpl trackDao = (TrackDaoImpl)repository.database.trackDao();
        // The second argument is 0 here and 1 in the spotify_uri lookup, which matches the number
        // of placeholders in each query.
        a.q.j query = a.q.j.a( "SELECT * FROM track WHERE is_in_favorites = 1", 0 );
        trackDao.db.b();
        Cursor cursor = b_2.a( trackDao.db, query, false, null );
        List<Track> tracks;
        try {
            // Column positions are looked up by name once, before the loop, so the row copy does
            // not depend on the table's column order.
            int uidIndex = a.b.k.j.i.a( cursor, "uid" );
            int nameIndex = a.b.k.j.i.a( cursor, "name" );
            int spotifyUriIndex = a.b.k.j.i.a( cursor, "spotify_uri" );
            int inPlaylistIndex = a.b.k.j.i.a( cursor, "is_in_playlist" );
            int inFavoritesIndex = a.b.k.j.i.a( cursor, "is_in_favorites" );
            int isAlbumIndex = a.b.k.j.i.a( cursor, "is_album" );
            int albumTracksIndex = a.b.k.j.i.a( cursor, "album_tracks" );
            int albumTimeIndex = a.b.k.j.i.a( cursor, "current_album_time" );
            int albumTrackIndex = a.b.k.j.i.a( cursor, "current_album_track" );
            // The list is presized to the row count, so an empty result gives an empty list, not
            // null.
            tracks = new ArrayList<>( cursor.getCount() );
            while( cursor.moveToNext() ) {
                Track track = new Track();
                track.uid = cursor.getInt( uidIndex );
                track.name = cursor.getString( nameIndex );
                track.spotifyUri = cursor.getString( spotifyUriIndex );
                // Booleans are stored as integers, and any non-zero value reads as true.
                track.isInPlaylist = cursor.getInt( inPlaylistIndex ) != 0;
                track.isInFavorites = cursor.getInt( inFavoritesIndex ) != 0;
                track.isAlbum = cursor.getInt( isAlbumIndex ) != 0;
                track.albumTracks = cursor.getString( albumTracksIndex );
                track.currentAlbumTime = cursor.getLong( albumTimeIndex );
                track.currentAlbumTrack = cursor.getInt( albumTrackIndex );
                tracks.add( track );
            }
        } finally {
            // This runs even if a read throws, so the cursor is closed and the query object
            // released whether or not mapping finished.
            cursor.close();
            query.b();
        }
        return tracks;
    }
}
