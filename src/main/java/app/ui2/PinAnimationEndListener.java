/*
 * Animator listener that, when its animation finishes, hands the PIN entry view's current text to
 * the view's pin-entered listener, cast to PinActivity.
 */
package app.ui2;

import android.animation.Animator;
import android.text.Editable;

import com.galvavio.finlock.activity.PinActivity;
import com.galvavio.finlock.comman.PinEntryEditText;
import ui.PinListener;

public final class PinAnimationEndListener implements Animator.AnimatorListener {
    /**
     * Selects a switch branch in onAnimationEnd; both branches make the same call, so every value
     * behaves alike.
     */
    public final int index;
    public final PinEntryEditText entryView;

    public PinAnimationEndListener(PinEntryEditText entryView, int index) {
        this.index = index;
        this.entryView = entryView;
    }

    @Override  // Animator$AnimatorListener
    public final void onAnimationStart(Animator animation) {
        int i = this.index;
    }

    @Override  // Animator$AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // Text is read when the animation ends, so it holds everything typed up to then. The cast
        // throws ClassCastException if pinEnteredListener is not a PinActivity, and a null
        // listener throws NullPointerException on the call.
        switch (this.index) {
            case 0: 
                PinEntryEditText pinEntryEditText = this.entryView;
                PinListener mapListener = pinEntryEditText.pinEnteredListener;
                Editable str = pinEntryEditText.getText();
                ((PinActivity) mapListener).onPinEntered(str);
                return;
            default: 
                PinEntryEditText pinEntryEditText2 = this.entryView;
                PinListener mapListener2 = pinEntryEditText2.pinEnteredListener;
                Editable str2 = pinEntryEditText2.getText();
                ((PinActivity) mapListener2).onPinEntered(str2);
                return;
        }
    }

    @Override  // Animator$AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        int i = this.index;
    }

    @Override  // Animator$AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
        int i = this.index;
    }

    private final void skipOnStart(Animator animation) {
    }

    private final void skipOnStartAlt(Animator animation) {
    }

    private final void skipOnCancel(Animator animation) {
    }

    private final void skipOnCancelAlt(Animator animation) {
    }

    private final void skipOnRepeat(Animator animation) {
    }

    private final void skipOnRepeatAlt(Animator animation) {
    }
}
