/*
 * Builds a form with two pick-list fields and a create button, and wires each to a
 * ButtonClickHandler. One second after the view is created, the fragment posts a TaskRunner of
 * kind 6. loadCities fetches the second list for an id from the first list, and
 * RetailerResponseCallback kind 1 stores that reply in retailers. The public fields are shared
 * state that those handlers and callbacks read and replace.
 */
package app.ui3;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvavio.finlock.R;

import app.adapter.SettingsAdapter;

public class DistributorFragment extends BaseFragment {
    public app.ui2.LoadingDialog progressDialog;
    public SettingsAdapter distributorAdapter;
    /**
     * Both lists start empty rather than null, so the pick handlers can call size() before any
     * load; the callbacks replace them with the parsed lists.
     */
    public java.util.ArrayList distributors = new java.util.ArrayList();
    public SettingsAdapter retailerAdapter;
    public java.util.ArrayList retailers = new java.util.ArrayList();
    /**
     * These ids are sent with addUser. They stay 0 until a list loads and its first entry is
     * preselected.
     */
    public int distributorId = 0;
    public int retailerId = 0;
    /**
     * Kept as a field and attached to the create button; action 2 falls through to the submit
     * branch.
     */
    public final ButtonClickHandler submitListener = new ButtonClickHandler(this, 2);

    public static void loadCities(DistributorFragment f, int id) {
        f.getClass();
        app.network.ApiService service = (app.network.ApiService) app.api.ApiClient.getInstance().getService();
        // The login token is read from Prefs on every call.
        retrofit2.Call<okhttp3.ResponseBody> call = service.getCities(id, app.prefs.Prefs.getString("LOGIN_TOKEN"));
        app.api.ApiClient.enqueue(f.activity, call, new RetailerResponseCallback(f, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558496, container, false);
    }

    @Override
    public final void onViewCreated(View v) {
        setHasOptionsMenu(false);
        this.progressDialog = new app.ui2.LoadingDialog(h());
        ((androidx.appcompat.widget.AppCompatButton) v.findViewById(R.id.btnCreateGroup)).setOnClickListener(this.submitListener);
        ((com.google.android.material.textfield.TextInputLayout) v.findViewById(R.id.userName)).getEditText().setOnClickListener(new ButtonClickHandler(this, 0));
        ((com.google.android.material.textfield.TextInputLayout) v.findViewById(R.id.password)).getEditText().setOnClickListener(new ButtonClickHandler(this, 1));
        // Handler() with no arguments binds to the calling thread's Looper, which here is the
        // thread running onViewCreated.
        new Handler().postDelayed(new TaskRunner(6, this), 1000L);
    }

    @Override
    public final void handleBack() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        // Passes whatever fragment currently sits in the container to the activity, which is not
        // necessarily this one.
        activity.showDialogFragmentDelayed(fragment);
    }
}
