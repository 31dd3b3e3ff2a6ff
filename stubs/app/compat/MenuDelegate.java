// Stand-in for AppCompat ToolbarActionBar's menu invalidator as app.ui3.TaskRunner kind 16 reads
// it: the window callback and the menu it rebuilds.
package app.compat;

import android.view.Menu;
import android.view.Window;

public class MenuDelegate {
    public Window.Callback windowCallback;
    public Menu menu;

    public Menu getMenu() {
        return menu;
    }
}
