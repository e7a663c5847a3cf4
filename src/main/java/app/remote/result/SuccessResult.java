/*
 * A Result that holds a value, which may be null: getError returns null and isSuccess returns
 * true.
 */
package app.remote.result;

import javax.annotation.Nullable;

public class SuccessResult<T> implements Result<T> {

  public final T value;

  public SuccessResult(T value) {
    this.value = value;
  }

  @Nullable
  public Throwable getError() {
    return null;
  }

  public T getValue() {
    return this.value;
  }

  public boolean isSuccess() {
    return true;
  }
}
