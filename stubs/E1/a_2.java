// Stand-in for the library constant holder whose f compat.CompatHelper.get() returns.
package E1;

public final class a_2 {
    public static final Object f = new Object();
}
