/*
 * Receives Glide's result for the profile photo and sets it as the toolbar's navigation icon,
 * falling back to the default profile drawable when loading fails.
 */
package app.clicks;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

/** Glide target that puts the loaded profile photo as MainActivity's toolbar navigation icon. */
public class ToolbarIconTarget extends CustomTarget<Drawable> {
    public final MainActivity activity;

    public ToolbarIconTarget(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        activity.toolbar.setNavigationIcon(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        activity.toolbar.setNavigationIcon(R.drawable.user_profile_icon);
    }

    /**
     * Nothing is reset here, so the last icon set stays on the toolbar after Glide releases the
     * request.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
