// Stand-in for CardView's RoundRectDrawable (package-private in androidx.cardview) as
// compat.CompatHelper reads it: a = radius, e = padding, f = insetForPadding, g = insetForRadius,
// b = setBackground colour.
package o;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class a_2 extends Drawable {
    public float a;
    public float e;
    public boolean f;
    public boolean g;
    public ColorStateList background;

    public void b(ColorStateList color) {
        background = color;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
