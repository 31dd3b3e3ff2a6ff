// Stand-in for CardView's CardViewDelegate (package-private in androidx.cardview; R8 renamed it
// into this package) as compat.CompatHelper.updateCardPadding reads it: h = the card background,
// i = the CardView, d0 = setShadowPadding.
package androidx.fragment.app;

import android.graphics.drawable.Drawable;
import android.graphics.Rect;

public class z_2 {
    public Drawable h;
    public Object i;
    public final Rect shadowPadding = new Rect();

    public void d0(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
    }
}
