/*
 * Animator update listener that stores each animated float into one slot of the entry view's
 * charAnimProgress array and triggers a redraw.
 */
package app.ui2;

import android.animation.ValueAnimator;

import com.galvavio.finlock.comman.PinEntryEditText;

public final class PinBoxUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final PinEntryEditText entryView;

    public PinBoxUpdateListener(PinEntryEditText entryView, int index) {
        this.entryView = entryView;
        this.index = index;
    }

    @Override  // ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast assumes a float-valued animator, and index must lie within charAnimProgress.
        Float val = (Float) animator.getAnimatedValue();
        PinEntryEditText pinEntryEditText = this.entryView;
        float[] fArr = pinEntryEditText.charAnimProgress;
        int i = this.index;
        fArr[i] = val;
        // Invalidating makes the view redraw with the new progress value.
        pinEntryEditText.invalidate();
    }
}
