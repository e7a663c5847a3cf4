/*
 * Holds three feature identifier strings in an unmodifiable list; any attempt to change the list
 * throws UnsupportedOperationException.
 */
package app.remote.result;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SupportedFeatures {
  public static final List<String> FEATURES;

  static {
    FEATURES = Collections.unmodifiableList(Arrays.asList("com.spotify.features.v1", "com.spotify.features.v2", "com.spotify.features.v3"));
  }
}
