// Stand-in for AppCompat Toolbar's ActionMenuView item-click listener as app.ui3.CallbackBridge reads it (toolbar).
package app.menuwidget;

public class ToolbarMenuClickHandler {
    public Toolbar toolbar;
}
