/*
 * A Result that holds only an error: getValue returns null and isSuccess returns false.
 */
package app.remote.result;

import javax.annotation.Nullable;

public class FailedResult<T> implements Result<T> {

  public final Throwable error;

  public FailedResult(Throwable error) {
    this.error = error;
  }

  public Throwable getError() {
    return this.error;
  }

  @Nullable
  public T getValue() {
    return null;
  }

  public boolean isSuccess() {
    return false;
  }
}
