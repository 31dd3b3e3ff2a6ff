/*
 * Handles throttled clicks on RecordListFragment's form, with behaviour chosen by the action code.
 * Actions 0 and 1 open a bottom sheet listing pendingItems or selectedItems through a new
 * SettingsAdapter, whose host is a MultiHolder tagged 22 or 23 together with the dialog. Any other
 * action checks five text fields in order and submits them with addUser, using the ids pageIndex
 * and lastPage. RetailerCallback fills the lists and ids and receives the submit reply as kind 2.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavio.finlock.R;

import app.adapter.SettingsAdapter;
import app.api.ApiClient;
import app.input.InputHelper;
import app.network.ApiService;
import app.prefs.Prefs;
import app.ui2.ThrottledClickListener;

public final class RetailerClickHandler extends ThrottledClickListener {
	// 0: pick from the first list, 1: pick from the second list, otherwise: submit the form
	public final int action;
	/**
	 * Fragment whose views, lists, adapter fields and ids every branch reads or writes.
	 */
	public final RecordListFragment fragment;

	public RetailerClickHandler(RecordListFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public void onThrottledClick(View v) {
		switch (action) {
			case 0: {
				RecordListFragment f = fragment;
				// The sheet opens only when the list has entries; otherwise the click does
				// nothing.
				if (f.pendingItems.size() > 0 && f.pendingItems != null) {
					View vv = f.getLayoutInflater().inflate(R.layout.bottom_sheet_list, null);
					com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(f.getActivity());
					dialog.setContentView(vv);
					dialog.show();
					// homeTitle and rvNotification belong to the bottom_sheet_list layout set as
					// the dialog's content, so they are looked up on the dialog.
					androidx.appcompat.widget.AppCompatTextView homeTitle = dialog.findViewById(R.id.homeTitle);
					homeTitle.setText(f.o(2131951732));
					RecyclerView rv = dialog.findViewById(R.id.rvNotification);
					f.h();
					// An explicit vertical, non-reversed layout, matching LinearLayoutManager's
					// default.
					rv.setLayoutManager(new LinearLayoutManager(f.getActivity(), LinearLayoutManager.VERTICAL, false));
					// The adapter is rebuilt on each open and stored in the field loadingDialog,
					// replacing any earlier one; the second argument is 5 here and 0 for the other
					// list.
					f.loadingDialog = new SettingsAdapter(f.pendingItems, 5);
					rv.setAdapter(f.loadingDialog);
					f.loadingDialog.notifyDataSetChanged();
					// Tag 22 marks a pick from pendingItems; the selectedItems branch passes 23.
					f.loadingDialog.host = new app.ui.MultiHolder(this, 22, dialog);
				}
				break;
			}
			case 1: {
				RecordListFragment f = fragment;
				if (f.selectedItems.size() > 0 && f.selectedItems != null) {
					View vv = f.getLayoutInflater().inflate(R.layout.bottom_sheet_list, null);
					com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(f.getActivity());
					dialog.setContentView(vv);
					dialog.show();
					androidx.appcompat.widget.AppCompatTextView homeTitle = dialog.findViewById(R.id.homeTitle);
					homeTitle.setText(f.o(2131951701));
					RecyclerView rv = dialog.findViewById(R.id.rvNotification);
					f.h();
					rv.setLayoutManager(new LinearLayoutManager(f.getActivity(), LinearLayoutManager.VERTICAL, false));
					// The adapter for selectedItems is stored in refreshDialog.
					f.refreshDialog = new SettingsAdapter(f.selectedItems, 0);
					rv.setAdapter(f.refreshDialog);
					f.refreshDialog.notifyDataSetChanged();
					f.refreshDialog.host = new app.ui.MultiHolder(this, 23, dialog);
				}
				break;
			}
			default: {
				// Only the create button submits; any other view with this action is ignored.
				if (v.getId() == R.id.btnCreateGroup) {
					RecordListFragment f = fragment;
					String msg;
					// Fields are checked in a fixed order and the first empty one stops the
					// submit: if email and dob are filled but address is empty, only the address
					// message is shown. The test is length 0, so whitespace passes.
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
						// RetailerCallback kind 2 dismisses this dialog in both onSuccess and
						// onError.
						f.progressDialog.show();
						// Values are read through rootView, while validation used M.
						String name = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) f.rootView.findViewById(R.id.email));
						String email = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) f.rootView.findViewById(R.id.dob));
						String phone = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) f.rootView.findViewById(R.id.address));
						String address = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) f.rootView.findViewById(R.id.countries));
						String pass = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) f.rootView.findViewById(R.id.states));
						// Local names do not match the field ids: the countries value goes as the
						// seventh argument and the states value as the fourth.
						retrofit2.Call<okhttp3.ResponseBody> call = ApiClient.getInstance().getService().addUser(name, email, phone, pass, f.pageIndex, f.lastPage, address, Prefs.getString("LOGIN_TOKEN"));
						ApiClient.enqueue(f.activity, call, new RetailerCallback(f, 2));
						// Leaves the switch before the toast, which only the validation branches
						// reach.
						break;
					}
					f.activity.showToast(msg);
				}
				break;
			}
		}
	}
}
