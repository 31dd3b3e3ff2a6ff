/*
 * Builds a non-cancelable dialog whose only content is an image view playing a raw animation
 * resource loaded through Glide, on a transparent layout; callers must dismiss it themselves.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvavio.finlock.R;

public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, 2132017923);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = 17;
        getWindow().setAttributes(layoutParams);
        setTitle(null);
        // With cancel disabled, back presses and outside touches do not close the dialog.
        setCancelable(false);
        setOnCancelListener(null);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setGravity(17);
        layout.setBackgroundColor(0);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView gifImageView = new ImageView(context);
        // Glide loads the resource asynchronously into the image view; DiskCacheStrategy.DATA
        // caches the original resource data.
        com.bumptech.glide.Glide.with(context).load(R.raw.loading_animation).apply(
                new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA))
                .into(new com.bumptech.glide.request.target.DrawableImageViewTarget(gifImageView));
        layout.addView(gifImageView, layoutParams1);
        addContentView(layout, layoutParams1);
    }
}
