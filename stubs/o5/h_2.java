// Stand-in for kotlin.Unit under the renamed name app/datastore uses (b = INSTANCE).
package o5;

public final class h_2 {
    public static final h_2 b = new h_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
