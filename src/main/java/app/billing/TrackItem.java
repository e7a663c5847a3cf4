/*
 * Pairs a Track with its spotifyUri, copied once at construction.
 */
package app.billing;

import app.tracks.Track;

public class TrackItem {
    public Track track;
    public String spotifyUri;

    public TrackItem(Track track){
        this.track = track;
        this.spotifyUri = track.spotifyUri;
    }

}
