// Stand-in for Material's BottomSheetDialog touch-outside state (private there), as the default
// branch of ViewClickDispatcher reads it: p cancelable, q cancel on touch outside, r whether q
// has been read from the theme.
package n2;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class e_2 extends BottomSheetDialog {
    public boolean p = true;
    public boolean q = true;
    public boolean r;

    public e_2(Context context) {
        super(context);
    }
}
