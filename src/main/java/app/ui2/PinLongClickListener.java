/*
 * On a long click, moves the PinEntryEditText's cursor to the end of its text and returns true,
 * which consumes the event so the view's default long-press handling does not run.
 */
package app.ui2;

import android.view.View;

import com.galvavio.finlock.comman.PinEntryEditText;

public final class PinLongClickListener implements View.OnLongClickListener {
    public final PinEntryEditText editText;

    public PinLongClickListener(PinEntryEditText editText) {
        this.editText = editText;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        PinEntryEditText pinEntryEditText = this.editText;
        pinEntryEditText.setSelection(pinEntryEditText.getText().length());
        return true;
    }
}
