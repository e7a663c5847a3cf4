/*
 * Writes an array of Track rows into the database in the background and returns no value.
 * doInBackground opens a transaction on the writable database and binds each track to one
 * statement from the DAO's insertion adapter, executing the insert each time. It marks the
 * transaction successful only after every insert ran, and ends it in the outer finally.
 */
package app.tracks;

import a.s.a.b_2;
import a.s.a.f.a_2;

import app.billing.MappingTask;

public class InsertTracksTask extends MappingTask<Void> {

    public final TrackRepository repository;
    public final Track[] tracks;

    public InsertTracksTask( TrackRepository repository, Track[] tracks ) {
        this.repository = repository;
        this.tracks = tracks;
    }

    @Override
    public Void doInBackground( Void... voids ) {
        TrackDao dao = repository.database.trackDao();
        Track[] values = this.tracks;
        TrackDaoImpl trackDaoImpl = (TrackDaoImpl)dao;
        trackDaoImpl.db.b();
        a.q.h roomDatabase = trackDaoImpl.db;
        roomDatabase.a();
        b_2 writableDatabase = roomDatabase.c.a();
        roomDatabase.d.b( writableDatabase );
        ( (a_2)writableDatabase ).d.beginTransaction();
        try {
            // all tracks go in within one transaction, reusing a single statement
            a.q.c_2<Track> adapter = trackDaoImpl.insertionAdapter;
            a.s.a.f.f statement = adapter.a();
            try {
                // An empty array runs no inserts, and the transaction is still marked successful
                // and ended.
                for( Track value : values ) {
                    adapter.a( statement, value );
                    statement.e.executeInsert();
                }
            } finally {
                // The statement is given back in a finally, so it is released even when an insert
                // throws; the exception then skips setTransactionSuccessful.
                adapter.a( statement );
            }
            ( (a_2)trackDaoImpl.db.c.a() ).d.setTransactionSuccessful();
        } finally {
            trackDaoImpl.db.c();
        }
        return null;
    }
}
