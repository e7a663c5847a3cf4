/*
 * An AbstractResult that passes a successful value to a ResultCallback. This happens from deliver
 * when the result arrives, or at once in setCallback if a success is already stored. Cancellation
 * stops delivery.
 */
package app.remote.result;

import app.remote.types.RequestId;

public class ResultFuture<T> extends AbstractResult<T> {

  public ResultCallback<T> callback;

  public ResultFuture(RequestId requestId) {
  }

  public ResultFuture<T> setCallback(ResultCallback<T> callback) {
    this.callback = callback;
    if (this.result != null && this.result.isSuccess() && !this.cancelled && this.callback != null) {
      this.callback.onResult(this.result.getValue());
    }

    return this;
  }

  @Override
  public void deliver() {
    if (this.result.isSuccess() && !this.cancelled && this.callback != null) {
      this.callback.onResult(this.result.getValue());
    }
  }

  public interface ResultCallback<T> {
    void onResult(T value);
  }
}
