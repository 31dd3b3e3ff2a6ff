// Stand-in for AppCompat CascadingMenuPopup's CascadingMenuInfo as app.ui3.CallbackBridge reads it (menu).
package app.menu;

public class PopupInfo {
    public MenuModel menu;
}
