/*
 * Declares a connection type with an empty nested Listener interface.
 */
package app.remote.result;

public interface Connection {
  interface Listener {
  }
}
