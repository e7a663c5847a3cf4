/*
 * Base for one-shot asynchronous results. A latch with count one lets await block until setResult
 * or setError stores a Result. setResult stores the value, releases the latch and then calls the
 * subclass's deliver. setError notifies the ErrorListener unless the result is cancelled. await
 * turns a timeout or an interrupt into a FailedResult instead of throwing.
 */
package app.remote.result;

import b.c.a.c.a.b.f1;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class AbstractResult<T> {

  public final CountDownLatch latch = new CountDownLatch(1);
  public volatile Result<T> result;
  public volatile boolean cancelled;
  public volatile ErrorListener errorHandler;

  public abstract void deliver();

  public Result<T> await(long timeout, TimeUnit unit) {
    try {
      // false means the timeout passed before the latch reached zero.
      if (!this.latch.await(timeout, unit)) {
        Exception e = new Exception("Result was not delivered on time.");
        this.result = new FailedResult<>(e);
      }
    } catch (InterruptedException e) {
      this.result = new FailedResult<>(e);
    }

    return this.result;
  }

  public void setError(Throwable throwable) {
    this.result = new FailedResult<>(throwable);
    this.latch.countDown();
    if (!this.cancelled && this.errorHandler != null) {
      this.errorHandler.onFailure(this.result.getError());
    }
  }

  public AbstractResult<T> setErrorHandler(ErrorListener errorHandler) {
    this.errorHandler = errorHandler;
    // A handler set after a failure was stored still receives that failure at once.
    if (!this.cancelled && this.errorHandler != null && this.result != null && this.result.getError() != null) {
      this.errorHandler.onFailure(this.result.getError());
    }

    return this;
  }

  public void setResult(Result<T> result) {
    f1.b(result);
    this.result = result;
    this.latch.countDown();
    this.deliver();
  }
}
