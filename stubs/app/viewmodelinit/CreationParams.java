// Stand-in for androidx.lifecycle's CreationExtras (not in lifecycle 2.3.1) as app.ui3.CallbackBridge passes it.
package app.viewmodelinit;

public class CreationParams {
}
