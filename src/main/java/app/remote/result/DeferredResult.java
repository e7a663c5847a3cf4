/*
 * An AbstractResult tied to a RequestId and the ServiceApi that issued it, passing successful
 * values to a DeferredCallback. The callback runs from deliver when a result arrives, or at once
 * from setCallback if a success is already stored, so it can be registered before or after
 * completion. Cancellation stops delivery.
 */
package app.remote.result;

import app.remote.types.RequestId;

public class DeferredResult<T> extends AbstractResult<T> {

  public final RequestId requestId;
  public final ServiceApi serviceApi;

  public volatile DeferredCallback<T> callback;

  public DeferredResult(RequestId requestId, ServiceApi api) {
    this.requestId = requestId;
    this.serviceApi = api;
  }

  @Override
  public void deliver() {
    if (this.result.isSuccess() && !this.cancelled && this.callback != null) {
      this.callback.onResult(this.result.getValue());
    }

  }

  public DeferredResult<T> setCallback(DeferredCallback<T> callback) {
    this.callback = callback;
    if (this.result != null && this.result.isSuccess() && !this.cancelled && this.callback != null) {
      this.callback.onResult(this.result.getValue());
    }

    return this;
  }

  public interface DeferredCallback<T> {
    void onResult(T value);
  }
}
