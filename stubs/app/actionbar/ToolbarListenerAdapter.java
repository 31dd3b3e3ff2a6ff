// Stand-in for AppCompat ToolbarActionBar's menu-click listener as app.ui3.CallbackBridge reads it
// (actionBar.windowCallback).
package app.actionbar;

import android.view.Window;

public class ToolbarListenerAdapter {
    public ActionBarRef actionBar = new ActionBarRef();

    /** ToolbarActionBar as read here. */
    public static class ActionBarRef {
        public Window.Callback windowCallback;
    }
}
