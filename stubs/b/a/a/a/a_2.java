package b.a.a.a;

/**
 * Stand-in for the billing library's acknowledge parameters: the purchase token.
 */
public class a_2 {
    public String a;
}
