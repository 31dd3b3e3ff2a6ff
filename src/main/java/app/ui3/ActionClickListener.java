/*
 * Responds to a throttled tap on the device detail screen with one of three actions, chosen by
 * kind. Kind 0 shows the customer's QR code. Kind 1 disables the refresh action and may show an
 * IMEI dialog. Any other kind opens a map, refuses with a toast, or opens an account editor,
 * depending on the customer's status. The listener keeps the fragment and record it was built
 * with, and it reads the status again on each tap.
 */
package app.ui3;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.customer.CustomerRecord;
import app.ui2.ThrottledClickListener;
import app.util.ViewUtils;
import com.galvavio.finlock.R;

public final class ActionClickListener extends ThrottledClickListener {
    public final DeviceDetailFragment fragment;
    public final CustomerRecord customer;
    public final int kind;

    public ActionClickListener(DeviceDetailFragment deviceFragment, CustomerRecord customerRecord, int kind) {
        this.kind = kind;
        this.fragment = deviceFragment;
        this.customer = customerRecord;
    }

    @Override
    public void onThrottledClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 does nothing when the QR code string is empty, so no empty dialog opens.
                if (!this.customer.getQrCode().isEmpty()) {
                    ViewUtils.showQrDialog(this.fragment.h(), this.customer.getQrCode());
                    return;
                }
                return;
            case 1:
                // The refresh action is disabled before a TaskRunner is posted to run 500 ms
                // later. The IMEI dialog then opens only for status 1 or 5.
                this.fragment.M.findViewById(R.id.action_refresh).setEnabled(false);
                new Handler().postDelayed(new TaskRunner(3, this), 500);
                if (this.customer.getStatus() == 1 || this.customer.getStatus() == 5) {
                    ViewUtils.showImeiDialog(this.fragment.activity, this.customer.getCustomerId(), this.customer.getImei1(), this.customer.getImei2(), false);
                    return;
                }
                return;

            default:

                // Status 3 or 6 opens the map and status 4 is refused with a toast. Every other
                // status, including 1 and 5, opens the editor with the record stored under the key
                // DATA.
                if (this.customer.getStatus() == 3 || this.customer.getStatus() == 6) {
                    DeviceDetailFragment.openMap(this.fragment, customer);
                    return;
                } else if (this.customer.getStatus() == 4) {
                    fragment.activity.showToast("You are not allowed to edit this customer's information.");
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DATA", customer);
                    AccountEditFragment accountEditFragment = new AccountEditFragment();
                    accountEditFragment.setArguments(bundle);
                    this.fragment.activity.showFragmentDelayed(accountEditFragment);

                }


        }
    }
}
