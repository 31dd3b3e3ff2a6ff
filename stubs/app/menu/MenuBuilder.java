// Stand-in for androidx.appcompat.view.menu.MenuBuilder under the name app.ui3.TaskRunner kind 16
// uses (stop/startDispatchingItemsChanged come from the real class).
package app.menu;

import android.content.Context;

public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }
}
