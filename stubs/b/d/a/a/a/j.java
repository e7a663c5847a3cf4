package b.d.a.a.a;

/**
 * Stand-in for the music-app remote's player api: it makes its calls over the connection a.
 */
public class j {
    public final b.d.b.b a;

    public j(b.d.b.b a) {
        this.a = a;
    }
}
