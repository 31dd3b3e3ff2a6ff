/*
 * Receives a picked or captured image for one of four slots on ProductFormFragment, chosen by
 * kind, and stores its file path on the fragment in subtitle, detail, code or extra. These are
 * four of the five paths CustomerCallback deletes after a successful submit. The bitmap is shown
 * in the slot's image view; for the three card slots, the placeholder text is hidden and the image
 * revealed. A cancelled pick clears that slot's path.
 */
package app.ui3;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvavio.finlock.R;
import com.galvavio.finlock.comman.CircularImageView;

import app.image.ImageLoader;
import app.ui2.ImagePickListener;

public final class ImageLoadCallback implements ImagePickListener {
    // 0: profile photo, 1: front card, 2: back card, otherwise: bill
    public final int kind;
    /**
     * The click listener that started the pick; only its fragment is used.
     */
    public final ButtonClickListener owner;

    public ImageLoadCallback(ButtonClickListener btnClick, int i) {
        this.kind = i;
        this.owner = btnClick;
    }

    @Override
    public void onImageReady(String imagePath, Bitmap imageBitmap) {
        switch (kind) {
            case 0: {
                ProductFormFragment f = owner.fragment;
                f.subtitle = imagePath;
                FragmentActivity activity = f.getActivity();
                CircularImageView imgUser = owner.fragment.getView().findViewById(R.id.imgUser);
                // The profile photo is loaded through Glide with the DATA disk-cache strategy into
                // a CircularImageView, while the card slots use ImageLoader.load.
                Glide.with(activity).asBitmap()
                        .load(imageBitmap)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(imgUser);
                return;
            }
            case 1: {
                ProductFormFragment f = owner.fragment;
                f.detail = imagePath;
                FragmentActivity activity = f.getActivity();
                AppCompatImageView img = owner.fragment.getView().findViewById(R.id.ivFrontCard);
                ImageLoader.load(activity, img, imageBitmap);
                // Hiding the placeholder text with GONE and making the image VISIBLE swaps one for
                // the other in the layout.
                owner.fragment.getView().findViewById(R.id.tvFrontCard).setVisibility(View.GONE);
                owner.fragment.getView().findViewById(R.id.ivFrontCard)
                        .setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                ProductFormFragment f = owner.fragment;
                f.code = imagePath;
                FragmentActivity activity = f.getActivity();
                AppCompatImageView img = owner.fragment.getView().findViewById(R.id.ivBackCard);
                ImageLoader.load(activity, img, imageBitmap);
                owner.fragment.getView().findViewById(R.id.tvBackCard).setVisibility(View.GONE);
                owner.fragment.getView().findViewById(R.id.ivBackCard)
                        .setVisibility(View.VISIBLE);
                return;
            }
            // Any kind other than 0, 1 or 2 lands on the bill slot.
            default: {
                ProductFormFragment f = owner.fragment;
                f.extra = imagePath;
                FragmentActivity activity = f.getActivity();
                AppCompatImageView img = owner.fragment.getView().findViewById(R.id.ivbillCard);
                ImageLoader.load(activity, img, imageBitmap);
                owner.fragment.getView().findViewById(R.id.tvbillCard).setVisibility(View.GONE);
                owner.fragment.getView().findViewById(R.id.ivbillCard)
                        .setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void onImageCancelled() {
        // Only the path for this kind is cleared, so any earlier image view stays on screen while
        // its stored path becomes empty.
        switch (kind) {
            case 0:
                owner.fragment.subtitle = "";
                break;
            case 1:
                owner.fragment.detail = "";
                break;
            case 2:
                owner.fragment.code = "";
                break;
            default:
                owner.fragment.extra = "";
                break;
        }
    }
}
