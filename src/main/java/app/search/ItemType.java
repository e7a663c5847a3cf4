/*
 * Names the two kinds of item, a song or an album.
 */
package app.search;

public enum ItemType {
    Song,
    Album,
}
