// Stand-in for androidx.lifecycle.ViewModel under the renamed name app.ui3.CallbackBridge returns.
package androidx.lifecycle;

public abstract class M_2 extends ViewModel {
}
