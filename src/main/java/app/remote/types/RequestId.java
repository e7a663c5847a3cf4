package app.remote.types;

/**
 * Identifies one request to the music app.
 */
public class RequestId {
    public final int id;

    public RequestId(int id) {
        this.id = id;
    }
}
