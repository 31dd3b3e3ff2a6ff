/*
 * Turns a click on a SelectionAdapter row into onOptionChosen(position, option) on the adapter's
 * listener. The option is 0 when actionType is 0 and 1 for any other actionType.
 */
package app.adapter;

import android.view.View;

import app.ui.MultiHolder;
import app.ui2.ThrottledClickListener;

public final class ItemClickListener extends ThrottledClickListener {
    public final int actionType;
    public final SelectionAdapter owner;
    public final int position;

    public ItemClickListener(final SelectionAdapter owner, final int position, final int type) {
        super();
        this.actionType = type;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onThrottledClick(final View view) {
        MultiHolder clickListener = null;
        switch (this.actionType) {
            case 0:
                // The listener is read when the click happens, not when this object is built, so a
                // listener set after binding still gets the click. It must be a MultiHolder or
                // null, and null makes the click do nothing.
                clickListener = (MultiHolder) this.owner.listener;
                if (clickListener != null) {
                    clickListener.onOptionChosen(this.position, 0);
                }
                break;
            // Every non-zero actionType lands here. For example, SelectionAdapter builds one
            // listener with type 1 for secondaryButton, and it reports option 1.
            default:
                clickListener = (MultiHolder) this.owner.listener;
                if (clickListener != null) {
                    clickListener.onOptionChosen(this.position, 1);
                    return;
                }
                break;
        }
    }
}
