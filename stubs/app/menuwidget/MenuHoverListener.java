// Stand-in for AppCompat's MenuItemHoverListener as app.ui3.CallbackBridge implements it
// (onMenuChanged = onItemHoverEnter, onMenuItemClicked = onItemHoverExit).
package app.menuwidget;

import android.view.MenuItem;

import app.menu.MenuEntry;
import app.menu.MenuModel;

public interface MenuHoverListener {
    void onMenuChanged(MenuModel menu, MenuEntry item);

    void onMenuItemClicked(MenuModel menu, MenuItem item);
}
