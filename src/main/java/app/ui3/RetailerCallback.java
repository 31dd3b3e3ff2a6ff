/*
 * Handles the three network replies for RecordListFragment's form, with kind set by the caller.
 * Kind 0 parses a state list into pendingItems, preselects its first entry and chains loadDetails
 * for that id. Kind 1 parses a city list into selectedItems and preselects its first entry. Any
 * other kind ends a submit by closing the progress dialog, showing a toast and going back. The
 * preselected ids in pageIndex and lastPage are the ones RetailerClickHandler sends with addUser.
 */
package app.ui3;

import com.galvavio.finlock.R;

import app.cities.CityItem;
import app.cities.CityListResponse;
import com.google.gson.Gson;
import app.network.ResponseListener;
import app.states.StateItem;
import app.states.StateListResponse;

public final class RetailerCallback implements ResponseListener {
    // 0: first list loaded, 1: second list loaded, otherwise: form submitted
    public final int kind;
    public final RecordListFragment fragment;

    public RetailerCallback(RecordListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    private void clearError(String key) {
    }

    @Override
    public void onSuccess(String json) {
        switch (this.kind) {
            case 0: {
                StateListResponse resp = new Gson().fromJson(json, StateListResponse.class);
                // A null response or null list returns without touching the fragment.
                if (resp != null && resp.getList() != null) {
                    java.util.ArrayList list = resp.getList();
                    // The first entry becomes the default: its id is stored and its name shown.
                    fragment.pendingItems = list;
                    // An empty list has no first entry to preselect.
                    if (list.isEmpty()) return;
                    fragment.pageIndex = ((StateItem) list.get(0)).getId();
                    ((com.google.android.material.textfield.TextInputLayout) fragment.M.findViewById(R.id.userName))
                            .getEditText().setText(((StateItem) fragment.pendingItems.get(0)).getName());
                    // Chained so the second list is fetched for the entry just preselected. The
                    // fragment is passed in because loadDetails is static.
                    RecordListFragment.loadDetails(fragment, ((StateItem) fragment.pendingItems.get(0)).getId());
                    break;
                }
                return;
            }
            case 1: {
                CityListResponse resp = new Gson().fromJson(json, CityListResponse.class);
                if (resp != null && resp.getList() != null) {
                    java.util.ArrayList list = resp.getList();
                    // An empty reply still replaces selectedItems, so a later pick click finds
                    // nothing to show.
                    fragment.selectedItems = list;
                    // An empty list has no first entry to preselect.
                    if (list.isEmpty()) return;
                    // The city id goes in lastPage and its name in the password field.
                    fragment.lastPage = ((CityItem) list.get(0)).getId();
                    ((com.google.android.material.textfield.TextInputLayout) fragment.M.findViewById(R.id.password))
                            .getEditText().setText(((CityItem) fragment.selectedItems.get(0)).getName());
                    break;
                }
                return;
            }
            default: {
                RecordListFragment f = fragment;
                // The dialog is dismissed before the try, so it closes even if the toast or
                // handleBack throws.
                f.progressDialog.dismiss();
                try {
                    f.activity.showToast("Retailer Added Successfully");
                    f.handleBack();
                } catch (IllegalStateException | com.google.gson.JsonSyntaxException e) {
                    f.activity.showToast(e.getMessage().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onError(String s) {
        // A kind 0 error is dropped with no message. Kind 1 shows the text. A submit error also
        // closes the progress dialog that RetailerClickHandler opened.
        switch (kind) {
            case 0: {
            }
            break;
            case 1: {
                this.fragment.activity.showToast(s);
            }
            break;
            default: {
                RecordListFragment f = this.fragment;
                f.progressDialog.dismiss();
                f.activity.showToast(s);
            }
            break;
        }
    }
}
