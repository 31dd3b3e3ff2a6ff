// Stand-in for a library provider interface (get) under the renamed name compat.CompatHelper implements.
package W3;

public interface o_2 {
    Object get();
}
