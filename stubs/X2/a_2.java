// Stand-in for Glide's BitmapPool under the renamed name compat.CompatHelper implements (g = put, d = get, e = getDirty, b = trimMemory).
package X2;

import android.graphics.Bitmap;

public interface a_2 {
    void g(Bitmap bitmap);

    Bitmap d(int width, int height, Bitmap.Config config);

    Bitmap e(int width, int height, Bitmap.Config config);

    void b(int level);
}
