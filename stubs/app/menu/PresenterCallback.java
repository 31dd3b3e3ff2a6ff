// Stand-in for AppCompat's MenuPresenter.Callback as app.ui3.CallbackBridge implements it
// (onMenuModeChange = onCloseMenu, onSubMenuOpened = onOpenSubMenu).
package app.menu;

public interface PresenterCallback {
    void onMenuModeChange(MenuModel menu, boolean allMenusAreClosing);

    boolean onSubMenuOpened(MenuModel menu);
}
