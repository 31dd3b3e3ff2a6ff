package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.galvavio.finlock.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.adapter.NumberListAdapter;
import app.cities.CityItem;
import app.clicks.BaseActivity;
import app.detail.DetailItem;
import app.states.StateItem;
import app.ui3.ButtonClickHandler;
import app.ui3.CustomerListFragment;
import app.ui3.DistributorFragment;
import app.ui3.RecordListFragment;
import app.ui3.ReminderFragment;
import app.reminder.ReminderData;
import app.ui3.RetailerClickHandler;

/**
 * Host of a list whose row pick is handled by kind: 18 a pending event (dials its number), 19 a
 * day of the upcoming-EMI strip, 20 a state and 21 a city of the add-user form, 22 a state and 23
 * a city of the add-retailer form, 25 a pending event of the transfer screen.
 */
public class MultiHolder {
    // the screen or listener that made the list
    public final Object second;
    public final int kind;
    // the list's dialog or items
    public final Object first;

    public MultiHolder(Object owner, int kind, Object extra) {
        this.second = owner;
        this.kind = kind;
        this.first = extra;
    }

    // app.misc.ActionHandler kind 25 (a copy of emoji2's EditText helper that the app never
    // creates): holds the EditText only; no row pick comes here
    public MultiHolder(android.widget.EditText editText) {
        this(editText, 0, null);
    }

    // a button (option 0 or 1) of a two-button row (SelectionAdapter's other mode, through
    // ItemClickListener); kind 27: a reminder row's Edit button (option 1) opens its edit dialog
    public void onOptionChosen(int position, int option) {
        if (kind == 27 && option == 1) {
            ReminderFragment.showReminderDialog((ReminderFragment) second, (ReminderData) ((java.util.List) first).get(position));
        }
    }

    public void dialContact(int position) {
        switch (kind) {
            case 18:
            case 25: {
                // the dashboard's (18) and the transfer screen's (25) pending lists
                Fragment fragment = (Fragment) second;
                DetailItem item = (DetailItem) BaseActivity.pendingList.get(position);
                ((Dialog) first).dismiss();
                fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getDescription())));
                return;
            }
            case 19: {
                CustomerListFragment fragment = (CustomerListFragment) second;
                fragment.userId = (Integer) ((ArrayList) first).get(position);
                NumberListAdapter adapter = (NumberListAdapter) fragment.dayRecycler.getAdapter();
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                fragment.progressDialog.show();
                fragment.loadCustomers();
                return;
            }
            case 20: {
                DistributorFragment fragment = ((ButtonClickHandler) second).fragment;
                StateItem state = (StateItem) fragment.distributors.get(position);
                fragment.distributorId = state.getId();
                ((TextInputLayout) fragment.getView().findViewById(R.id.userName)).getEditText().setText(state.getName());
                ((Dialog) first).dismiss();
                DistributorFragment.loadCities(fragment, state.getId());
                return;
            }
            case 21: {
                DistributorFragment fragment = ((ButtonClickHandler) second).fragment;
                CityItem city = (CityItem) fragment.retailers.get(position);
                fragment.retailerId = city.getId();
                ((TextInputLayout) fragment.getView().findViewById(R.id.password)).getEditText().setText(city.getName());
                ((Dialog) first).dismiss();
                return;
            }
            case 22: {
                RecordListFragment fragment = ((RetailerClickHandler) second).fragment;
                StateItem state = (StateItem) fragment.pendingItems.get(position);
                fragment.pageIndex = state.getId();
                ((TextInputLayout) fragment.getView().findViewById(R.id.userName)).getEditText().setText(state.getName());
                ((Dialog) first).dismiss();
                RecordListFragment.loadDetails(fragment, state.getId());
                return;
            }
            case 23: {
                RecordListFragment fragment = ((RetailerClickHandler) second).fragment;
                CityItem city = (CityItem) fragment.selectedItems.get(position);
                fragment.lastPage = city.getId();
                ((TextInputLayout) fragment.getView().findViewById(R.id.password)).getEditText().setText(city.getName());
                ((Dialog) first).dismiss();
                return;
            }
            default:
        }
    }
}
