// Stand-in for a library callback interface (h) under the renamed name compat.CompatHelper implements.
package V4;

public interface b_2 {
    void h();
}
