/*
 * Prepares insert, delete and update statements for the Track table: each adapter's c() returns
 * the SQL and its a(f, Track) binds one Track to the numbered placeholders. Delete binds uid
 * alone; insert and update bind the same nine column values, and update adds uid once more for its
 * WHERE clause.
 */
package app.tracks;

import a.q.b_2;
import a.q.c_2;
import a.q.h;
import a.s.a.f.f;

public final class TrackDaoImpl implements TrackDao {
  public final h db;

  public final c_2<Track> insertionAdapter;

  public final b_2<Track> deletionAdapter;

  public final b_2<Track> updateAdapter;

  public TrackDaoImpl(h __db) {
    this.db = __db;
    this.insertionAdapter = new c_2<Track>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) stores NULL when uid is 0, so SQLite assigns the next AUTOINCREMENT id for
        // a new row; OR ABORT fails the statement if a row with that uid already exists.
        return "INSERT OR ABORT INTO `Track` (`uid`,`name`,`spotify_uri`,`is_in_playlist`,`is_in_favorites`,`is_album`,`album_tracks`,`current_album_time`,`current_album_track`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f __f, Track __entity) {
        // Placeholders are 1-based and follow the column order written in c(); changing one side
        // alone shifts values into the wrong columns.
        __f.d.bindLong(1, __entity.uid);
        if (__entity.name == null) {
          __f.d.bindNull(2);
        } else {
          __f.d.bindString(2, __entity.name);
        }
        if (__entity.spotifyUri == null) {
          __f.d.bindNull(3);
        } else {
          __f.d.bindString(3, __entity.spotifyUri);
        }
        // Booleans are stored as INTEGER 1 or 0, matching the NOT NULL columns.
        __f.d.bindLong(4, __entity.isInPlaylist ? 1 : 0);
        __f.d.bindLong(5, __entity.isInFavorites ? 1 : 0);
        __f.d.bindLong(6, __entity.isAlbum ? 1 : 0);
        if (__entity.albumTracks == null) {
          __f.d.bindNull(7);
        } else {
          __f.d.bindString(7, __entity.albumTracks);
        }
        __f.d.bindLong(8, __entity.currentAlbumTime);
        __f.d.bindLong(9, __entity.currentAlbumTrack);
      }
    };
    this.deletionAdapter = new b_2<Track>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `Track` WHERE `uid` = ?";
      }

      @Override
      public void a(f __f, Track __entity) {
        __f.d.bindLong(1, __entity.uid);
      }
    };
    this.updateAdapter = new b_2<Track>(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `Track` SET `uid` = ?,`name` = ?,`spotify_uri` = ?,`is_in_playlist` = ?,`is_in_favorites` = ?,`is_album` = ?,`album_tracks` = ?,`current_album_time` = ?,`current_album_track` = ? WHERE `uid` = ?";
      }

      @Override
      public void a(f __f, Track __entity) {
        __f.d.bindLong(1, __entity.uid);
        if (__entity.name == null) {
          __f.d.bindNull(2);
        } else {
          __f.d.bindString(2, __entity.name);
        }
        if (__entity.spotifyUri == null) {
          __f.d.bindNull(3);
        } else {
          __f.d.bindString(3, __entity.spotifyUri);
        }
        __f.d.bindLong(4, __entity.isInPlaylist ? 1 : 0);
        __f.d.bindLong(5, __entity.isInFavorites ? 1 : 0);
        __f.d.bindLong(6, __entity.isAlbum ? 1 : 0);
        if (__entity.albumTracks == null) {
          __f.d.bindNull(7);
        } else {
          __f.d.bindString(7, __entity.albumTracks);
        }
        __f.d.bindLong(8, __entity.currentAlbumTime);
        __f.d.bindLong(9, __entity.currentAlbumTrack);
        // The tenth value repeats uid for WHERE, so the row is found by the entity's own uid and
        // its uid column is rewritten unchanged.
        __f.d.bindLong(10, __entity.uid);
      }
    };
  }
}
