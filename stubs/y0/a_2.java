// Stand-in for a library indexed-value callback interface (q) under the renamed name compat.CompatHelper implements.
package y0;

public interface a_2 {
    void q(int index, Object value);
}
