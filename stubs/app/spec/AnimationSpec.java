// Stand-in for Glide's ResourceViewTransitionAnimationFactory (the animation resource id it holds)
// as app.misc.ActionHandler reads it.
package app.spec;

public class AnimationSpec {
    public final int animationId;

    public AnimationSpec(int animationId) {
        this.animationId = animationId;
    }
}
