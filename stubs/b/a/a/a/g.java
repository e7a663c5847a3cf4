package b.a.a.a;

/**
 * Stand-in for the billing library's result: field a is the response code.
 */
public class g {
    public int a;
}
