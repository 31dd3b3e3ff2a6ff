package app.clicks;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog (kinds 0 and 2). */
public class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
