package a.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the architecture library's task executors: d runs database work on a background
 * thread pool.
 */
public class a_2 {
    public static final Executor d = Executors.newFixedThreadPool(2);
}
