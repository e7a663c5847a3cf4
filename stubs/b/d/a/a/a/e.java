package b.d.a.a.a;

/**
 * Stand-in for the music-app remote's connection callbacks.
 */
public interface e {
    /** Told on the main thread how connecting ended. */
    interface a_2 {
        void a(i remote);

        void a(Throwable error);
    }
}
