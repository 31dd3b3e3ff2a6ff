// Stand-in for AppCompat's ActionMenuView with the package-private listener fields app.ui3.CallbackBridge reads
// (B = menuBuilderCallback, G = onMenuItemClickListener).
package app.menuwidget;

import android.content.Context;

import app.menu.MenuModelCallback;

public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public MenuModelCallback B;
    public Object G;

    public ActionMenuView(Context context) {
        super(context);
    }
}
