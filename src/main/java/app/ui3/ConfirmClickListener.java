/*
 * A dialog button listener that shows the DeviceDetailFragment's loader, runs performAction with
 * the stored dialogType and an empty string, then dismisses the dialog.
 */
package app.ui3;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
	
	public final DeviceDetailFragment fragment;
    public final int dialogType;

    public ConfirmClickListener(DeviceDetailFragment fragment, int dialogType) {
        this.fragment = fragment;
        this.dialogType = dialogType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        DeviceDetailFragment value = fragment;
        value.loader.show();
        DeviceDetailFragment.performAction(value, dialogType, "");

        // Dismissing comes after the call, so the dialog stays open until performAction returns.
        dialogInterface.dismiss();
    }
}
