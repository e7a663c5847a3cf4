package b.a.a.a;

import java.util.ArrayList;

/**
 * Stand-in for the billing library's flow parameters.
 */
public class f {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<j> g;
    public boolean h;
}
