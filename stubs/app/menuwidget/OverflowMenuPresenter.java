// Stand-in for AppCompat's ActionMenuPresenter as app.ui3.CallbackBridge reads it (callback, menu).
package app.menuwidget;

import app.menu.MenuModel;
import app.menu.PresenterCallback;

public class OverflowMenuPresenter {
    public PresenterCallback callback;
    public MenuModel menu;
}
