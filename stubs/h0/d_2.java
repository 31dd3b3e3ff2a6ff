// Stand-in for androidx.core's Consumer (not in androidx.core 1.5.0) under the renamed name compat.CompatHelper implements (a = accept).
package h0;

public interface d_2 {
    void a(Object value);
}
