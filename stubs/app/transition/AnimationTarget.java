// Stand-in for Glide's Transition.ViewAdapter (a ViewTarget) as app.misc.ActionHandler reads it.
package app.transition;

import android.view.View;

public class AnimationTarget {
    public final View view;

    public AnimationTarget(View view) {
        this.view = view;
    }
}
