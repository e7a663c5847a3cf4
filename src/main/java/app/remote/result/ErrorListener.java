/*
 * Receives the Throwable of a failed result.
 */
package app.remote.result;

public interface ErrorListener {

  void onFailure(Throwable error);
}
