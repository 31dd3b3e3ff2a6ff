// Stand-in for AppCompat's Toolbar with the members app.ui3.CallbackBridge reads (M = menuHostHelper,
// O = onMenuItemClickListener).
package app.menuwidget;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public final MenuHost M = new MenuHost();
    public Object O;

    public Toolbar(Context context) {
        super(context);
    }

    /** androidx.core MenuHostHelper as read here. */
    public static class MenuHost {
        public final CopyOnWriteArrayList<Object> menuProviders = new CopyOnWriteArrayList<>();
    }
}
