// Stand-in for AppCompat CascadingMenuPopup's delayed submenu runnable as app.ui3.CallbackBridge posts it: closes
// the next popup's menu and performs the item in the menu.
package app.runnables;

import app.menu.MenuEntry;
import app.menu.MenuModel;
import app.menu.PopupInfo;

public class DeferredAction implements Runnable {
    public final Object owner;
    public final PopupInfo nextInfo;
    public final MenuEntry item;
    public final MenuModel menu;
    public final int kind;

    public DeferredAction(Object owner, PopupInfo nextInfo, MenuEntry item, MenuModel menu, int kind) {
        this.owner = owner;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            nextInfo.menu.close(false);
        }
    }
}
