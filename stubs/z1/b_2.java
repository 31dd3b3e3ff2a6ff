// Stand-in for a library collection factory (r = create) under the renamed name compat.CompatHelper implements.
package z1;

public interface b_2 {
    Object r();
}
