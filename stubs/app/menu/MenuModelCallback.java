// Stand-in for AppCompat's MenuBuilder.Callback as app.ui3.CallbackBridge implements it
// (onMenuClosed = onMenuModeChange).
package app.menu;

import android.view.MenuItem;

public interface MenuModelCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuClosed(MenuModel menu);
}
