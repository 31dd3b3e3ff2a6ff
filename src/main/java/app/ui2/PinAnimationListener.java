/*
 * Applies ValueAnimator frames to a PinEntryEditText's animatedPaint. Kind 0 reads a Float as the
 * text size and calls invalidate to redraw; any other kind reads an Integer as the alpha, without
 * invalidating. The animator must produce the matching boxed type, or the cast throws
 * ClassCastException.
 */
package app.ui2;

import android.animation.ValueAnimator;

import com.galvavio.finlock.comman.PinEntryEditText;

public final class PinAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final PinEntryEditText editText;

    public PinAnimationListener(PinEntryEditText editText, int kind) {
        this.kind = kind;
        this.editText = editText;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                PinEntryEditText pinEntryEditText = this.editText;
                pinEntryEditText.animatedPaint.setTextSize(((Float) valueAnimator.getAnimatedValue()).floatValue());
                pinEntryEditText.invalidate();
                return;
            default:
                this.editText.animatedPaint.setAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
        }
    }
}
