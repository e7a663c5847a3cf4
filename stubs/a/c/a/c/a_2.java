package a.c.a.c;

/**
 * Stand-in for the architecture library's Function: maps an input to an output.
 */
public interface a_2<I, O> {
    O a(I input);
}
