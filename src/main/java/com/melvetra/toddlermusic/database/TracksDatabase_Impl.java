package com.melvetra.toddlermusic.database;

import app.tracks.TrackDao;
import app.tracks.TrackDaoImpl;

/**
 * The tracks database as TrackRepository builds it by reflection; hands out one DAO.
 */
public class TracksDatabase_Impl extends TracksDatabase {
    private TrackDaoImpl dao;

    public TracksDatabase_Impl() {
        d = new a.q.f("Track");
    }

    @Override
    public synchronized TrackDao trackDao() {
        if (dao == null) {
            dao = new TrackDaoImpl(this);
        }
        return dao;
    }
}
