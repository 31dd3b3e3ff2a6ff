// Stand-in for AppCompat's MenuPresenter.Callback under the renamed name compat.CompatHelper implements (l = onOpenSubMenu, f = onCloseMenu).
package i;

import androidx.appcompat.view.menu.MenuBuilder;

public interface w_2 {
    boolean l(MenuBuilder menu);

    void f(MenuBuilder menu, boolean allMenusAreClosing);
}
