// Stand-in for AppCompat's SubMenuBuilder as app.ui3.CallbackBridge uses it (parentMenu).
package app.menu;

public class SubMenuModel extends MenuModel {
    public MenuModel parentMenu;

    @Override
    public MenuModel rootMenu() {
        return parentMenu.rootMenu();
    }
}
