/*
 * Handles the three network replies for DistributorFragment, with kind set by the caller. Kind 0
 * parses a state list into distributors, preselects its first entry into distributorId and the
 * userName field, and chains loadCities for that id. Kind 1 parses a city list into retailers and
 * preselects its first entry into retailerId and the password field. Any other kind ends a submit
 * by closing the progress dialog, showing a toast and going back through handleBack.
 */
package app.ui3;

import com.galvavio.finlock.R;

import app.cities.CityItem;
import app.cities.CityListResponse;
import com.google.gson.Gson;
import app.network.ResponseListener;
import app.states.StateItem;
import app.states.StateListResponse;

public final class RetailerResponseCallback implements ResponseListener {
    // 0: first list loaded, 1: second list loaded, otherwise: form submitted
    public final int kind;
    public final DistributorFragment fragment;

    public RetailerResponseCallback(DistributorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    private void clearError(String key) {
    }

    @Override
    public void onSuccess(String json) {
        switch (kind) {
            case 0: {
                StateListResponse resp = new Gson().fromJson(json, StateListResponse.class);
                // A null response or null list returns without changing the fragment. An empty
                // list is still stored, replacing the previous one.
                if (resp != null && resp.getList() != null) {
                    java.util.ArrayList list = resp.getList();
                    fragment.distributors = list;
                    // An empty list has no first entry to preselect.
                    if (list.isEmpty()) return;
                    fragment.distributorId = ((StateItem) list.get(0)).getId();
                    ((com.google.android.material.textfield.TextInputLayout) fragment.M.findViewById(R.id.userName)).getEditText().setText(((StateItem) fragment.distributors.get(0)).getName());
                    // Chained so the retailers list is fetched for the entry just preselected.
                    // This reply then arrives here as kind 1.
                    DistributorFragment.loadCities(fragment, ((StateItem) fragment.distributors.get(0)).getId());
                    break;
                }
                return;
            }
            case 1: {
                CityListResponse resp = new Gson().fromJson(json, CityListResponse.class);
                if (resp != null && resp.getList() != null) {
                    java.util.ArrayList list = resp.getList();
                    fragment.retailers = list;
                    // An empty list has no first entry to preselect.
                    if (list.isEmpty()) return;
                    // retailerId becomes the first city's id, for example the id of entry 0 when
                    // the list holds three entries.
                    fragment.retailerId = ((CityItem) list.get(0)).getId();
                    ((com.google.android.material.textfield.TextInputLayout) fragment.M.findViewById(R.id.password)).getEditText().setText(((CityItem) fragment.retailers.get(0)).getName());
                    break;
                }
                return;
            }
            default: {
                DistributorFragment f = fragment;
                // Dismissed before the try, so the dialog closes even if the toast or handleBack
                // throws.
                f.progressDialog.dismiss();
                try {
                    f.activity.showToast("Distributor Added Successfully");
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
        // A kind 0 error produces no message. Kind 1 shows the text. A submit error also closes
        // the progress dialog that ButtonClickHandler opened.
        switch (kind) {
            case 0: {
            }
            break;
            case 1: {
                this.fragment.activity.showToast(s);
            }
            break;
            default: {
                DistributorFragment f = this.fragment;
                f.progressDialog.dismiss();
                f.activity.showToast(s);
            }
            break;
        }
    }
}
