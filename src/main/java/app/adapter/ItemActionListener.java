/*
 * Handles the taps on a customer card bound by TransactionAdapter: action 0 is the avatar, 1 is
 * the menu button, and any other value is the whole row.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import app.customer.CustomerRecord;
import app.ui2.ThrottledClickListener;
import app.ui3.CustomerDetailFragment;
import app.util.ViewUtils;

public final class ItemActionListener extends ThrottledClickListener {

    public final int action;
    public final TransactionAdapter adapter;
    public final CustomerRecord item;

    public ItemActionListener(TransactionAdapter mRecyclerAdapter, CustomerRecord record, int i) {
        this.action = i;
        this.adapter = mRecyclerAdapter;
        this.item = record;
    }

    @Override
    public final void onThrottledClick(View view) {
        switch (this.action) {
            case 0:
                CustomerRecord record = this.item;
                // The QR dialog opens only for a non-null, non-empty photo URL; otherwise the tap
                // does nothing.
                if (record.getPhotoUrl() != null && !record.getPhotoUrl().isEmpty()) {
                    ViewUtils.showQrDialog(this.adapter.activity, record.getPhotoUrl());
                    return;
                }
                return;
            case 1:
                CustomerRecord statusRecord = this.item;
                // IMEI details appear only for records whose status is 1 or 5, passing the device
                // id and both IMEIs with the last flag false.
                if (statusRecord.getStatus().intValue() == 1 || statusRecord.getStatus().intValue() == 5) {
                    ViewUtils.showImeiDialog(this.adapter.activity, statusRecord.getDeviceId(), statusRecord.getImei1(), statusRecord.getImei2(), false);
                    return;
                }
                return;
            default:
                Bundle bundle = new Bundle();
                // The whole record goes into the fragment's arguments as a Serializable under the
                // key DATA before the activity shows the fragment with a delay.
                bundle.putSerializable("DATA", this.item);
                CustomerDetailFragment customerFragment = new CustomerDetailFragment();
                customerFragment.setArguments(bundle);
                this.adapter.activity.showFragmentDelayed(customerFragment);
                return;
        }
    }
}
