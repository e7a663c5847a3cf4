package a.k;

/**
 * Stand-in for the data binding library's R class.
 */
public class i {
    public static class a_2 {
        /** The tag key under which a root view keeps its binding. */
        public static final int dataBinding = com.melvetra.toddlermusic.R.id.dataBinding;
    }
}
