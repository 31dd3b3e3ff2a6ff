package app.ui3;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.galvavio.finlock.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.adapter.SettingsAdapter;
import app.api.ApiClient;
import app.network.ApiService;
import app.prefs.Prefs;
import app.ui2.LoadingDialog;

/**
 * Add-retailer form, the twin of DistributorFragment: a state and a city picked from two chained
 * lists, the text inputs, and a submit to api/users/add.
 */
public class RecordListFragment extends BaseFragment {
    // shown while the form is submitted
    public LoadingDialog progressDialog;
    // adapters of the state and city pickers
    public SettingsAdapter loadingDialog;
    public SettingsAdapter refreshDialog;
    // states and cities, filled by RetailerCallback kinds 0 and 1
    public ArrayList pendingItems = new ArrayList();
    public ArrayList selectedItems = new ArrayList();
    // ids of the picked state and city, sent as state_id and district_id
    public int pageIndex = 0;
    public int lastPage = 0;

    public static void loadDetails(RecordListFragment f, int stateId) {
        ApiService service = ApiClient.getInstance().getService();
        ApiClient.enqueue(f.activity, service.getCities(stateId, Prefs.getString("LOGIN_TOKEN")), new RetailerCallback(f, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_record_list, container, false);
    }

    @Override
    public final void onViewCreated(View v) {
        setHasOptionsMenu(false);
        progressDialog = new LoadingDialog(getActivity());
        ((AppCompatButton) v.findViewById(R.id.btnCreateGroup)).setOnClickListener(new RetailerClickHandler(this, 2));
        ((TextInputLayout) v.findViewById(R.id.userName)).getEditText().setOnClickListener(new RetailerClickHandler(this, 0));
        ((TextInputLayout) v.findViewById(R.id.password)).getEditText().setOnClickListener(new RetailerClickHandler(this, 1));
        // the states load 1 s after the form opens
        new Handler().postDelayed(new TaskRunner(7, this), 1000L);
    }

    @Override
    public final void handleBack() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu);
        activity.showDialogFragmentDelayed(fragment);
    }
}
