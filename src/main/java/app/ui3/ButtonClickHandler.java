/*
 * Handles throttled clicks on DistributorFragment's form, with behaviour chosen by the action code
 * fixed at construction. Actions 0 and 1 open a bottom sheet that lists the fragment's
 * distributors or retailers through a new SettingsAdapter, whose host is a MultiHolder built from
 * this handler, a numeric tag and the dialog. Any other action checks five text fields in turn and
 * then submits them with addUser. The lists and the two ids sent in that request live on the
 * fragment and are filled by RetailerResponseCallback, which also receives the submit reply as
 * kind 2.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavio.finlock.R;

import app.adapter.SettingsAdapter;
import app.api.ApiClient;
import app.input.InputHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import okhttp3.ResponseBody;
import retrofit2.Call;
import app.network.ApiService;
import app.prefs.Prefs;
import app.ui2.ThrottledClickListener;

public final class ButtonClickHandler extends ThrottledClickListener {
    // 0: pick from the first list, 1: pick from the second list, otherwise: submit the form
    public final int action;
    /**
     * Fragment whose views, lists, adapters and ids every branch reads or writes; it also supplies
     * the inflater, the activity and the string lookup o().
     */
    public final DistributorFragment fragment;

    public ButtonClickHandler(DistributorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        switch (action) {
            case 0: {
                DistributorFragment f = fragment;
                // The sheet opens only when the list has at least one entry. Until
                // RetailerResponseCallback replaces the fragment's initial empty list, a click
                // here does nothing.
                if (f.distributors.size() > 0 && f.distributors != null) {
                    View vv = f.getLayoutInflater().inflate(R.layout.bottom_sheet_list, null);
                    BottomSheetDialog dialog = new BottomSheetDialog(f.getActivity());
                    dialog.setContentView(vv);
                    dialog.show();
                    // homeTitle and rvNotification come from the bottom_sheet_list layout set as
                    // the dialog's content, so they are looked up on the dialog rather than on the
                    // fragment.
                    androidx.appcompat.widget.AppCompatTextView homeTitle = dialog.findViewById(R.id.homeTitle);
                    homeTitle.setText(f.o(2131951732));
                    RecyclerView rv = dialog.findViewById(R.id.rvNotification);
                    f.h();
                    rv.setLayoutManager(new LinearLayoutManager(f.getActivity()));
                    // A fresh adapter is built on every open and stored on the fragment, replacing
                    // any earlier one. The second argument is 5 here and 0 in the retailer branch.
                    f.distributorAdapter = new SettingsAdapter(f.distributors, 5);
                    rv.setAdapter(f.distributorAdapter);
                    f.distributorAdapter.notifyDataSetChanged();
                    // The holder is given this handler, tag 20 and the dialog; the retailer branch
                    // passes 21 instead, so the two lists reach the holder with different tags.
                    f.distributorAdapter.host = new app.ui.MultiHolder(this, 20, dialog);
                }
                break;
            }
            case 1: {
                DistributorFragment f = fragment;
                if (f.retailers.size() > 0 && f.retailers != null) {
                    View vv = f.getLayoutInflater().inflate(R.layout.bottom_sheet_list, null);
                    BottomSheetDialog dialog = new BottomSheetDialog(f.getActivity());
                    dialog.setContentView(vv);
                    dialog.show();
                    androidx.appcompat.widget.AppCompatTextView homeTitle = dialog.findViewById(R.id.homeTitle);
                    homeTitle.setText(f.o(2131951701));
                    RecyclerView rv = dialog.findViewById(R.id.rvNotification);
                    f.h();
                    rv.setLayoutManager(new LinearLayoutManager(f.getActivity()));
                    // Same steps as the distributor branch, but over the retailers list, stored as
                    // retailerAdapter.
                    f.retailerAdapter = new SettingsAdapter(f.retailers, 0);
                    rv.setAdapter(f.retailerAdapter);
                    f.retailerAdapter.notifyDataSetChanged();
                    f.retailerAdapter.host = new app.ui.MultiHolder(this, 21, dialog);
                }
                break;
            }
            default: {
                // Only the create button submits; a default-action handler attached to any other
                // view does nothing.
                if (v.getId() == R.id.btnCreateGroup) {
                    DistributorFragment f = fragment;
                    String msg;
                    // Fields are checked in a fixed order and only the first empty one is
                    // reported: if email is filled and dob is empty, the dob message is shown and
                    // no request is sent. The test is length 0, so a field holding only spaces
                    // passes.
                    if (((com.google.android.material.textfield.TextInputLayout) f.M.findViewById(R.id.email)).getEditText().getText().toString().length() == 0) {
                        msg = f.o(2131951722);
                    } else if (((com.google.android.material.textfield.TextInputLayout) f.M.findViewById(R.id.dob)).getEditText().getText().toString().length() == 0) {
                        msg = f.o(2131951728);
                    } else if (((com.google.android.material.textfield.TextInputLayout) f.M.findViewById(R.id.address)).getEditText().getText().toString().length() == 0) {
                        msg = f.o(2131951726);
                    } else if (((com.google.android.material.textfield.TextInputLayout) f.M.findViewById(R.id.countries)).getEditText().getText().toString().length() == 0) {
                        msg = f.o(2131951711);
                    } else if (((com.google.android.material.textfield.TextInputLayout) f.M.findViewById(R.id.states)).getEditText().getText().toString().length() == 0) {
                        msg = f.o(2131951699);
                    } else {
                        // The progress dialog shown here is dismissed by RetailerResponseCallback
                        // kind 2, in both onSuccess and onError.
                        f.progressDialog.show();
                        // Validation read the fields through M, while submission reads them
                        // through getView(). The local names do not match the field ids: the
                        // countries value goes to addUser as its seventh argument and the states
                        // value as its fourth.
                        String name = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) f.getView().findViewById(R.id.email));
                        String email = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) f.getView().findViewById(R.id.dob));
                        String phone = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) f.getView().findViewById(R.id.address));
                        String address = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) f.getView().findViewById(R.id.countries));
                        String pass = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) f.getView().findViewById(R.id.states));
                        Call<ResponseBody> call = ApiClient.getInstance().getService().addUser(name, email, phone, pass, f.distributorId, f.retailerId, address, Prefs.getString("LOGIN_TOKEN"));
                        ApiClient.enqueue(f.activity, call, new RetailerResponseCallback(f, 2));
                        // Leaves the switch so the toast below is skipped; only the validation
                        // branches reach that toast, with msg set.
                        break;
                    }
                    f.activity.showToast(msg);
                }
                break;
            }
        }
    }
}
