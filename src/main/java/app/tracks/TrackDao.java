/*
 * Declares nothing; TrackDaoImpl implements it.
 */
package app.tracks;

public interface TrackDao {
}
