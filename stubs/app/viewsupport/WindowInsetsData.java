// Stand-in for androidx.core's WindowInsetsCompat as app.ui3.CallbackBridge passes it.
package app.viewsupport;

public class WindowInsetsData {
}
