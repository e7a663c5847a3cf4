package b.a.a.a;

/**
 * Stand-in for the billing library's product id parameter.
 */
public class v {
    public final String a;

    public v(String sku) {
        a = sku;
    }
}
