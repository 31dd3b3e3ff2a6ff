/*
 * One OnClickListener whose behaviour is picked by kind at construction, with target cast to the
 * type that kind needs. Kind 0 serves a PinEntryEditText, 1 flips h0 on a datepicker k_2, 2 sends
 * stored Messages of an e.d_2, 3 finishes an ActionMode, and 4 collapses a Toolbar's action view.
 * Any other kind may cancel an n2.e_2. A target of the wrong type throws ClassCastException on
 * click.
 */
package app.ui2;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galvavio.finlock.comman.PinEntryEditText;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PinEntryEditText pinEntryEditText = (PinEntryEditText) this.target;
                pinEntryEditText.setSelection(pinEntryEditText.getText().length());
                // After the cursor moves to the end, the click is forwarded to the field's own
                // clickListener when one is set.
                View.OnClickListener onClickListener = pinEntryEditText.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 1:
                com.google.android.material.datepicker.k_2 picker = (com.google.android.material.datepicker.k_2) this.target;
                int mode = picker.h0;
                // Z is called with 1 when h0 is 2 and with 2 when h0 is 1; any other h0 does
                // nothing.
                if (mode == 2) {
                    picker.Z(1);
                    return;
                } else {
                    if (mode == 1) {
                        picker.Z(2);
                        return;
                    }
                    return;
                }
            case 2:
                e.d_2 controller = (e.d_2) this.target;
                Message firstMessage;
                Message secondMessage;
                Message message = null;
                // The clicked view is matched against h, l and p in turn. Message.obtain copies
                // the stored message, so the stored one can be reused on later clicks.
                if (view == controller.h && (firstMessage = controller.j) != null) {
                    message = Message.obtain(firstMessage);
                } else if (view == controller.l && (secondMessage = controller.n) != null) {
                    message = Message.obtain(secondMessage);
                } else {
                    if (view == controller.p && (message = controller.r) != null) {
                        message = Message.obtain(message);
                    }
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click, matched or not: message 1, with b as obj, to handler H.
                controller.H.obtainMessage(1, controller.b).sendToTarget();
                return;
            case 3:
                ((androidx.appcompat.view.ActionMode) this.target).finish();
                return;
            case 4:
                ((Toolbar) this.target).collapseActionView();
                return;
            default:
                n2.e_2 dialog = (n2.e_2) this.target;
                if (dialog.p && dialog.isShowing()) {
                    // The windowCloseOnTouchOutside attribute, default true, is read from the
                    // theme once and cached in q, with r marking that it was read. The dialog is
                    // cancelled only when p is set, it is showing and q is true.
                    if (!dialog.r) {
                        TypedArray obtainStyledAttributes = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.q = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        dialog.r = true;
                    }
                    if (dialog.q) {
                        dialog.cancel();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
