package app.tracks;

import a.q.o.c_2;
import a.s.a.b_2;
import a.s.a.f.a_2;

import android.database.Cursor;

import com.melvetra.toddlermusic.database.TracksDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class TrackDatabaseCallback extends a.q.i.a_2 {

    public final TracksDatabase_Impl database;

    public TrackDatabaseCallback(TracksDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * IF NOT EXISTS makes the table statements harmless on an existing database, and INSERT OR
     * REPLACE overwrites any earlier row with id 42. The column definitions here must agree with
     * the expectations in b, down to the DEFAULT texts.
     */
    @Override
    public void a(b_2 _db) {
        ((a_2)_db).d.execSQL("CREATE TABLE IF NOT EXISTS `Track` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `spotify_uri` TEXT, `is_in_playlist` INTEGER NOT NULL, `is_in_favorites` INTEGER NOT NULL, `is_album` INTEGER NOT NULL DEFAULT 0, `album_tracks` TEXT DEFAULT '', `current_album_time` INTEGER NOT NULL DEFAULT 0, `current_album_track` INTEGER NOT NULL DEFAULT 0)");
        ((a_2)_db).d.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((a_2)_db).d.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '56c397e276021e1d46fab365f1275e90')");
    }

    @Override
    public a.q.i.b_2 b(b_2 db) {
        // Expected entries mirror the CREATE TABLE text: the third argument is its NOT NULL flag,
        // the fourth the primary-key position (1 for uid, 0 elsewhere) and the fifth the default
        // exactly as written, such as "0" or "''".
        final HashMap<String, c_2.a_2> _columnsTrack = new HashMap<String, c_2.a_2>(9);
        _columnsTrack.put("uid", new c_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsTrack.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTrack.put("spotify_uri", new c_2.a_2("spotify_uri", "TEXT", false, 0, null, 1));
        _columnsTrack.put("is_in_playlist", new c_2.a_2("is_in_playlist", "INTEGER", true, 0, null, 1));
        _columnsTrack.put("is_in_favorites", new c_2.a_2("is_in_favorites", "INTEGER", true, 0, null, 1));
        _columnsTrack.put("is_album", new c_2.a_2("is_album", "INTEGER", true, 0, "0", 1));
        _columnsTrack.put("album_tracks", new c_2.a_2("album_tracks", "TEXT", false, 0, "''", 1));
        _columnsTrack.put("current_album_time", new c_2.a_2("current_album_time", "INTEGER", true, 0, "0", 1));
        _columnsTrack.put("current_album_track", new c_2.a_2("current_album_track", "INTEGER", true, 0, "0", 1));
        // Track declares no foreign keys or indices, so both expected sets start empty.
        final HashSet<c_2.b_2> _foreignKeysTrack = new HashSet<c_2.b_2>(0);
        final HashSet<c_2.d> _indicesTrack = new HashSet<c_2.d>(0);
        final c_2 _infoTrack = new c_2("Track", _columnsTrack, _foreignKeysTrack, _indicesTrack);
        final a_2 _db = (a_2) db;

        // Read the existing columns
        final HashMap<String, c_2.a_2> _existingColumns = new HashMap<String, c_2.a_2>();
        final Cursor _columnsCursor = _db.a("PRAGMA table_info(`Track`)");
        try {
            // A table that does not exist yields an empty result, leaving _existingColumns empty.
            if (_columnsCursor.getColumnCount() > 0) {
                final int _nameIndex = _columnsCursor.getColumnIndex("name");
                final int _typeIndex = _columnsCursor.getColumnIndex("type");
                final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
                final int _pkIndex = _columnsCursor.getColumnIndex("pk");
                final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
                while (_columnsCursor.moveToNext()) {
                    final String _name = _columnsCursor.getString(_nameIndex);
                    final String _type = _columnsCursor.getString(_typeIndex);
                    final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
                    final int _primaryKeyPosition = _columnsCursor.getInt(_pkIndex);
                    // dflt_value is the default's SQL text, or null when none was declared, as
                    // with name and uid.
                    final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
                    _existingColumns.put(_name, new c_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
                }
            }
        } finally {
            // finally closes the cursor even when a read throws.
            _columnsCursor.close();
        }

        // Read the existing foreign keys
        final HashSet<c_2.b_2> _existingForeignKeys = new HashSet<c_2.b_2>();
        // foreign_key_list returns one row per column pair; rows of one key share an id and number
        // their pairs by seq from 0.
        final Cursor _foreignKeysCursor = _db.a("PRAGMA foreign_key_list(`Track`)");
        try {
            final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
            final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
            final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
            final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
            final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
            final List<c_2.c_3> _mappings = c_2.a(_foreignKeysCursor);
            final int _count = _foreignKeysCursor.getCount();
            // Example: a key with id 0 over two columns gives rows (0, seq 0) and (0, seq 1); only
            // the seq 0 row adds an entry, and the inner loop collects both column pairs from
            // _mappings by matching d to 0.
            for (int _position = 0; _position < _count; _position++) {
                _foreignKeysCursor.moveToPosition(_position);
                // only the first row of each foreign key starts a new entry
                if (_foreignKeysCursor.getInt(_seqIndex) != 0) {
                    continue;
                }
                final int _id = _foreignKeysCursor.getInt(_idIndex);
                final ArrayList<String> _columns = new ArrayList<String>();
                final ArrayList<String> _referenceColumns = new ArrayList<String>();
                for (c_2.c_3 _mapping : _mappings) {
                    if (_mapping.d == _id) {
                        _columns.add(_mapping.f);
                        _referenceColumns.add(_mapping.g);
                    }
                }
                _existingForeignKeys.add(new c_2.b_2(_foreignKeysCursor.getString(_tableIndex),
                        _foreignKeysCursor.getString(_onDeleteIndex), _foreignKeysCursor.getString(_onUpdateIndex),
                        _columns, _referenceColumns));
            }
        } finally {
            _foreignKeysCursor.close();
        }

        // Read the existing indices; null when they cannot be read
        HashSet<c_2.d> _existingIndices;
        // index_list reports each index with its origin; only those with origin "c", made by
        // CREATE INDEX, are compared, so the ones SQLite builds itself for UNIQUE or PRIMARY KEY
        // constraints are skipped.
        final Cursor _indicesCursor = _db.a("PRAGMA index_list(`Track`)");
        try {
            final int _nameIndex = _indicesCursor.getColumnIndex("name");
            final int _originIndex = _indicesCursor.getColumnIndex("origin");
            final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
            // getColumnIndex gives -1 for a column absent from the result.
            if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
                _existingIndices = null;
            } else {
                _existingIndices = new HashSet<c_2.d>();
                while (_indicesCursor.moveToNext()) {
                    if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                        continue;
                    }
                    final c_2.d _index = c_2.a(_db, _indicesCursor.getString(_nameIndex),
                            _indicesCursor.getInt(_uniqueIndex) == 1);
                    // One index that cannot be read discards the whole set and ends the loop.
                    if (_index == null) {
                        _existingIndices = null;
                        break;
                    }
                    _existingIndices.add(_index);
                }
            }
        } finally {
            _indicesCursor.close();
        }

        final c_2 _existingTrack = new c_2("Track", _existingColumns, _existingForeignKeys, _existingIndices);
        // On a mismatch the message names the table and prints both descriptions, expected first.
        if (! _infoTrack.equals(_existingTrack)) {
            return new a.q.i.b_2(false, "Track(com.melvetra.toddlermusic.database.Track).\n"
                    + " Expected:\n" + _infoTrack + "\n"
                    + " Found:\n" + _existingTrack);
        }
        return new a.q.i.b_2(true, null);
    }
}
