// Stand-in for AppCompat ActionMenuView's MenuBuilder callback interface as app.ui3.CallbackBridge implements it.
package app.menuwidget;

public interface WidgetCallback {
}
