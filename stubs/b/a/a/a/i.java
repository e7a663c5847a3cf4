package b.a.a.a;

import java.util.List;

/**
 * Stand-in for the billing library's purchases-updated listener.
 */
public interface i {
    void a(g result, List<h> purchases);
}
