/*
 * Bundles a detail fragment, a bottom sheet dialog, an item list, a label and an index into one
 * immutable holder. It has no behaviour of its own, so whoever reads the fields decides what they
 * mean.
 */
package app.ui3;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ChooserCallback {
    public final ArrayList items;
    public final DeviceDetailFragment owner;
    public final BottomSheetDialog dialog;
    public final int index;
    public final String label;

    public ChooserCallback(final DeviceDetailFragment owner, final BottomSheetDialog dialog, final ArrayList items, final String label, final int index) {
        this.owner = owner;
        this.dialog = dialog;
        this.items = items;
        this.label = label;
        this.index = index;
    }
}
