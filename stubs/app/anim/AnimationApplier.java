// Stand-in for Glide's ViewTransition.ViewTransitionAnimationFactory role (ViewTransition) as
// app.misc.ActionHandler implements it: animate = transition.
package app.anim;

import app.transition.AnimationTarget;

public interface AnimationApplier {
    void animate(AnimationTarget animationTarget);
}
