// Stand-in for RecyclerView's FastScroller hide step as app.ui3.TaskRunner kind 22 uses it: the
// animation state and the fade animator.
package app.anim;

import android.animation.ValueAnimator;

public class FadeAnimator {
    public int state;
    public ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
}
