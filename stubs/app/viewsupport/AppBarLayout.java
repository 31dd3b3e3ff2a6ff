// Stand-in for Material's AppBarLayout with the private members app.ui3.CallbackBridge reads
// (m = lastInsets, A = statusBarForeground, getTopInset).
package app.viewsupport;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public WindowInsetsData m;
    public Drawable A;
    public int topInset;

    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTopInset() {
        return topInset;
    }
}
