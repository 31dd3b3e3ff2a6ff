package app.clicks;

import android.app.Dialog;
import android.view.View;

/** A view in a custom dialog that closes it (kinds 2 to 12 name the dialogs). */
public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
