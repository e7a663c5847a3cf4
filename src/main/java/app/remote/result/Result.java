/*
 * The outcome of an operation, holding either a value or an error; isSuccess tells which.
 */
package app.remote.result;

public interface Result<T> {
  Throwable getError();

  T getValue();

  boolean isSuccess();
}
