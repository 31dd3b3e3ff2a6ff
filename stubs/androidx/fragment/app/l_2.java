// Stand-in for androidx.fragment DialogFragment's dismiss runnable as app.ui3.TaskRunner kind 13
// reads it: g0 = mOnDismissListener, o0 = mDialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class l_2 {
    public DialogInterface.OnDismissListener g0;
    public Dialog o0;
}
