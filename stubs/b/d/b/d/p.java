package b.d.b.d;

import app.remote.result.DeferredResult;
import app.remote.result.SuccessResult;
import app.remote.types.RequestId;

/**
 * Stand-in for a subscription to the music app's events of one kind (uri): each event is a new
 * result, a lost connection an error.
 */
public class p<T> extends DeferredResult<T> {
    public final String uri;
    public final Class<T> type;

    public p(RequestId requestId, String uri, Class<T> type) {
        super(requestId, null);
        this.uri = uri;
        this.type = type;
    }

    public void send(Object event) {
        setResult(new SuccessResult<>(type.cast(event)));
    }
}
