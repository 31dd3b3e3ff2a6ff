package app.clicks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.customer.CustomerRecord;
import app.misc.ActionHandler;
import app.ui3.CustomerDetailFragment;
import app.ui3.DeviceDetailFragment;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.LoginActivity;
import com.galvavio.finlock.activity.MainActivity;
import com.galvavio.finlock.activity.PinActivity;

/**
 * A button acting on an item, by kind. 0 (ActionHandler of the login, dialog): the MPIN reminder
 * opens PinActivity. 3 (a list adapter, customer): opens the customer's details. 6 (ClickHandler
 * of DeviceDetailFragment, dialog): "clear customer data" goes to the fragment's confirm dialog.
 * 7 (DashboardFragment, AppUpdate): the update dialog's Update button downloads the new version
 * on its own thread (DispatchTask 27), which then starts the installer (DispatchTask 26).
 */
public class DialogActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object item;

    public DialogActionClickListener(Object owner, int kind, Object item) {
        this.owner = owner;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ((Dialog) item).dismiss();
                LoginActivity activity = (LoginActivity) ((ActionHandler) owner).target;
                activity.openActivity(activity, PinActivity.class);
                activity.finish();
                break;
            }
            case 3: {
                CustomerDetailFragment fragment = new CustomerDetailFragment();
                Bundle args = new Bundle();
                args.putSerializable("DATA", (CustomerRecord) item);
                fragment.setArguments(args);
                ((MainActivity) v.getContext()).showFragmentDelayed(fragment);
                break;
            }
            case 6: {
                ((Dialog) item).dismiss();
                DeviceDetailFragment fragment = (DeviceDetailFragment) ((ClickHandler) owner).target;
                fragment.showConfirmDialog(fragment.getString(R.string.alert), R.id.clearCustomerData, fragment.getString(R.string.complete_delete_message));
                break;
            }
            case 7: {
                app.ui3.DashboardFragment fragment = (app.ui3.DashboardFragment) owner;
                v.setEnabled(false);
                new Thread(new app.dispatch.DispatchTask(27, new android.util.Pair<>(fragment.activity, new android.util.Pair<>(item, fragment)))).start();
                break;
            }
            default:
                break;
        }
    }
}
