// Stand-in for AppCompat's MenuBuilder as app.ui3.CallbackBridge uses it (rootMenu, close).
package app.menu;

public class MenuModel {
    public boolean closed;

    public MenuModel rootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
