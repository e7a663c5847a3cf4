/*
 * Tracks in-flight requests and subscriptions in concurrent maps keyed by RequestId, with ids
 * taken from an atomic counter. register takes the next id, wraps a new ResultFuture in a
 * ResultHandler and stores it, so a reply can later be routed through findHandler. The handler's
 * handle method reads the payload into the expected type and completes the future. Subscriptions
 * are found directly by RequestId, or by MessageKey through the requestIds map. Both nested
 * classes base equals and hashCode on their RequestId alone.
 */
package app.remote.result;

import app.remote.protocol.Payload;
import app.remote.types.MessageKey;
import app.remote.types.RequestId;

import b.c.a.c.a.b.f1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

public class SubscriptionRegistry {
  public final AtomicInteger counter;
  public final Map<RequestId, ResultHandler<?>> resultHandlers;
  public final Map<RequestId, Subscription<?>> subscriptions;
  public final Map<MessageKey, RequestId> requestIds;

  public SubscriptionRegistry() {
    this.counter = new AtomicInteger(0);
    this.resultHandlers = new ConcurrentHashMap<>();
    this.subscriptions = new ConcurrentHashMap<>();
    this.requestIds = new ConcurrentHashMap<>();
  }

  @Nullable
  public Subscription<?> findSubscription(MessageKey messageId) {
    RequestId requestId = this.requestIds.get(messageId);
    // Returns null when the MessageKey maps to no RequestId, or when that id has no subscription.
    return requestId == null ? null : this.subscriptions.get(requestId);
  }

  public RequestId nextRequestId() {
    // getAndIncrement gives ids that start at 0 and stay unique across threads; the first two
    // calls yield 0 and 1.
    return new RequestId(this.counter.getAndIncrement());
  }

  public ResultHandler<?> findHandler(RequestId requestId) {
    return this.resultHandlers.get(requestId);
  }

  public <T> ResultHandler<T> register(Class<T> type) {
    RequestId requestId = this.nextRequestId();
    ResultFuture<T> future = new ResultFuture<>(requestId);
    ResultHandler<T> result = new ResultHandler<>(requestId, future, type);
    this.resultHandlers.put(result.requestId, result);
    return result;
  }

  public Subscription<?> findSubscriptionById(RequestId id) {
    return this.subscriptions.get(id);
  }

  public static class Subscription<T> {

    public final DeferredResult<T> future;
    public final RequestId requestId;
    public final Class<T> type;
    public MessageKey status;

    public Subscription(RequestId requestId, DeferredResult<T> deferredResult, Class<T> eventClass) {
      // A new subscription starts with status MessageKey.NONE.
      this.status = MessageKey.NONE;
      this.type = eventClass;
      f1.b(requestId);
      this.requestId = requestId;
      f1.b(deferredResult);
      this.future = deferredResult;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof Subscription ? this.requestId.equals(((Subscription<?>) o).requestId) : false;
    }

    @Override
    public int hashCode() {
      // The hash uses the raw id, which agrees with equals comparing requestIds.
      return this.requestId.id;
    }
  }

  public static class ResultHandler<T> {

    public final Class<T> type;
    public final RequestId requestId;
    public final ResultFuture<T> future;

    public ResultHandler(RequestId requestId, ResultFuture<T> future, Class<T> resultClass) {
      this.type = resultClass;
      f1.b(requestId);
      this.requestId = requestId;
      f1.b(future);
      this.future = future;
    }

    public void handle(Payload event) {
      try {
        // Any exception thrown while reading the payload completes the future with a failure
        // instead.
        T value = event.read(this.type);
        this.future.setResult(new SuccessResult<>(value));
      } catch (Exception e) {
        this.future.setError(e);
      }

    }

    @Override
    public boolean equals(Object o) {
      return o instanceof ResultHandler ? this.requestId.equals(((ResultHandler<?>) o).requestId) : false;
    }

    @Override
    public int hashCode() {
      // Hashing on the raw id agrees with equals, which compares requestIds.
      return this.requestId.id;
    }
  }
}
