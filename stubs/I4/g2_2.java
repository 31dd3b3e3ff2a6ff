// Stand-in for gRPC's SharedResourceHolder.Resource (gRPC is not served) under the renamed name compat.CompatHelper implements (c = create,
// i = close).
package I4;

public interface g2_2 {
    Object c();

    void i(Object instance);
}
