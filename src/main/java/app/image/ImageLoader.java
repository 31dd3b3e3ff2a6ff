package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Glide loads into an ImageView: a drawable resource, a URL (with a placeholder) or a bitmap. */
public class ImageLoader {

    public static void load(Context context, ImageView view, int drawableRes) {
        Glide.with(context).load(drawableRes).into(view);
    }

    public static void load(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    public static void load(Context context, ImageView view, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void load(Context context, ImageView view, Bitmap bitmap) {
        Glide.with(context).load(bitmap).into(view);
    }
}
