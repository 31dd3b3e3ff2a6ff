/*
 * Resets the error flag of one PIN field on the PinActivity that the handler targets. The cast
 * needs handler.target to be a PinActivity, and any kind other than 0 selects the confirm field.
 */
package app.clicks;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.PinActivity;
import com.galvavio.finlock.comman.PinEntryEditText;

/** Clears the error state of PinActivity's PIN field (kind 0) or confirm field (kind 1). */
public class ClearErrorRunnable implements Runnable {
    public final ClickHandler handler;
    public final int kind;

    public ClearErrorRunnable(ClickHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        PinActivity activity = (PinActivity) handler.target;
        PinEntryEditText field = activity.findViewById(kind == 0 ? R.id.txt_pin_entry : R.id.txtPinEntry);
        field.setError(false);
    }
}
