/*
 * Declares the track database type, whose one member hands out the TrackDao.
 */
package com.melvetra.toddlermusic.database;

import app.tracks.TrackDao;

/**
 * The tracks database.
 */
public abstract class TracksDatabase extends a.q.h {
    public abstract TrackDao trackDao();
}
