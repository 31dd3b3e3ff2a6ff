package app.ui3;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvavio.finlock.R;
import com.galvavio.finlock.comman.CircularImageView;

import app.image.ImageLoader;
import app.ui2.ImagePickListener;

/**
 * Receives a picked image for ProductFormFragment. The kind picks which path field stores it and
 * which view shows it.
 */
public final class ImageLoadCallback implements ImagePickListener {
    // 0: profile photo, 1: front card, 2: back card, otherwise: bill
    public final int kind;
    public final ButtonClickListener owner;

    public ImageLoadCallback(ButtonClickListener btnClick, int i) {
        this.kind = i;
        this.owner = btnClick;
    }

    @Override
    public void onImageReady(String imagePath, Bitmap imageBitmap) {
        switch (kind) {
            case 0: {
                ProductFormFragment f = owner.form;
                // Stored so CustomerCallback can delete the file after a successful submit.
                f.subtitle = imagePath;
                e.h_2 activity = f.h();
                // The profile photo goes through Glide into the circular view. The three card
                // slots use ImageLoader instead.
                CircularImageView imgUser = (CircularImageView) owner.form.M.findViewById(R.id.imgUser);
                RequestBuilder target = Glide.d(activity).l(Bitmap.class).a(com.bumptech.glide.l_2.q)
                        .E(imageBitmap);
                x0.k_2 strategy = x0.k_2.c;
                target.a((M0.e_2) new M0.e_2().d(strategy)).D(imgUser);
                return;
            }
            case 1: {
                ProductFormFragment f = owner.form;
                f.detail = imagePath;
                e.h_2 activity = f.h();
                AppCompatImageView img = (AppCompatImageView) owner.form.M.findViewById(R.id.ivFrontCard);
                ImageLoader.load(activity, img, imageBitmap);
                ((AppCompatTextView) owner.form.M.findViewById(R.id.tvFrontCard)).setVisibility(8);
                ((androidx.appcompat.widget.AppCompatImageView) owner.form.M.findViewById(R.id.ivFrontCard))
                        .setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                ProductFormFragment f = owner.form;
                f.code = imagePath;
                e.h_2 activity = f.h();
                AppCompatImageView img = (AppCompatImageView) owner.form.M.findViewById(R.id.ivBackCard);
                ImageLoader.load(activity, img, imageBitmap);
                ((AppCompatTextView) owner.form.M.findViewById(R.id.tvBackCard)).setVisibility(8);
                ((androidx.appcompat.widget.AppCompatImageView) owner.form.M.findViewById(R.id.ivBackCard))
                        .setVisibility(View.VISIBLE);
                return;
            }
            default: {
                ProductFormFragment f = owner.form;
                f.extra = imagePath;
                e.h_2 activity = f.h();
                AppCompatImageView img = (AppCompatImageView) owner.form.M.findViewById(R.id.ivbillCard);
                ImageLoader.load(activity, img, imageBitmap);
                ((AppCompatTextView) owner.form.M.findViewById(R.id.tvbillCard)).setVisibility(8);
                ((androidx.appcompat.widget.AppCompatImageView) owner.form.M.findViewById(R.id.ivbillCard))
                        .setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void onImageCancelled() {
        // Cancelling clears only that slot's stored path. The image view keeps what it showed.
        switch (kind) {
            case 0:
                owner.form.subtitle = "";
                break;
            case 1:
                owner.form.detail = "";
                break;
            case 2:
                owner.form.code = "";
                break;
            default:
                owner.form.extra = "";
                break;
        }
    }
}
