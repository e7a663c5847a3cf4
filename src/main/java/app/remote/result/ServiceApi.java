/*
 * Client-facing operations: subscribe to or request typed values by URI and get result objects
 * back, plus unsubscribe and disconnect.
 */
package app.remote.result;

public interface ServiceApi {
  <T> ResultFuture<T> subscribe(String uri, Class<T> type);

  <T> ResultFuture<T> subscribeWith(String uri, Object params, Class<T> type);

  <T> DeferredResult<T> request(String uri, Class<T> type);

  void disconnect();

  <T> void unsubscribe(DeferredResult<T> result);
}
