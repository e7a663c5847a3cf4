/*
 * Finds the track rows whose spotify_uri equals a given string and returns the first one, or null
 * when none match. doInBackground binds the string to the query's single placeholder and reads
 * every matching row into a list. It uses the same column-to-field mapping as the favorites and
 * playlist loaders, then picks index 0.
 */
package app.tracks;

import a.q.o.b_2;

import android.database.Cursor;

import app.billing.MappingTask;

import java.util.ArrayList;
import java.util.List;

public class TrackBySpotifyUriTask extends MappingTask<Track> {

    public final TrackRepository repository;
    public final String spotifyUri;

    public TrackBySpotifyUriTask( TrackRepository repository, String spotifyUri ) {
        this.repository = repository;
        this.spotifyUri = spotifyUri;
    }

    @Override
    public Track doInBackground( Void... voids ) {
        TrackDao dao = repository.database.trackDao();
        String uri = this.spotifyUri;
        TrackDaoImpl trackDao = (TrackDaoImpl)dao;
        a.q.j query = a.q.j.a( "SELECT * FROM track WHERE spotify_uri = ?", 1 );
        // A null uri is bound as SQL NULL. Because = never matches NULL in SQL, that lookup finds
        // no rows and the method returns null.
        if( uri == null ) {
            query.bindNull( 1 );
        } else {
            query.bindString( 1, uri );
        }
        trackDao.db.b();
        Cursor cursor = b_2.a( trackDao.db, query, false, null );
        List<Track> value;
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
            // Every match is read even though only the first is kept. If two rows share a uri, the
            // one the cursor yields first is returned.
            value = new ArrayList<>( cursor.getCount() );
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
                value.add( track );
            }
        } finally {
            // The cursor is closed and the query released in finally, so a failed column read does
            // not leave them open.
            cursor.close();
            query.b();
        }
        // For example, zero rows give null and three rows give the first row read; the rest are
        // dropped.
        return ( value.size() > 0 ) ? value.get( 0 ) : null;
    }
}
