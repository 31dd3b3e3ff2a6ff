package app.select;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.holder.ValueTriple;
import app.ui3.ButtonClickListener;

/**
 * Host of a number chooser (SettingsAdapter type 1): the numbers, their dialog and the form's
 * listener; the row picked is written into the form (DialogClickListener mode 2).
 */
public class NumberSelectListener extends ValueTriple {
    public final int count;
    public final boolean multiple;

    public NumberSelectListener(ButtonClickListener owner, ArrayList items, BottomSheetDialog dialog, int count, boolean multiple) {
        super(items, dialog, owner);
        this.count = count;
        this.multiple = multiple;
    }
}
