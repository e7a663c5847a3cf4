/*
 * Shares one Empty instance so callers need not build new empty payloads.
 */
package app.remote;

import com.spotify.protocol.types.Empty;

public class Constants {
  public static final Empty EMPTY = new Empty();
}
