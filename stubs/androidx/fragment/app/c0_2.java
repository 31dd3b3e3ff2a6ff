// Stand-in for the androidx.fragment internal start hook app.ui3.CallbackBridge (onStart) calls.
package androidx.fragment.app;

public interface c0_2 {
    void a();
}
