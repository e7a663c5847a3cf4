/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package app.remote.result;

public interface Action {
  void run();
}
