/*
 * Preferences screen that creates a loading dialog for the host activity and wires a checkbox and
 * a button from its layout to shared listener classes. Back hands the fragment found in
 * R.id.container to the activity.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.galvavio.finlock.R;

import app.clicks.CheckedChangeListener;
import app.clicks.ClickHandler;
import app.ui2.LoadingDialog;

public class PreferencesFragment extends BaseFragment {

    public LoadingDialog progressDialog;
    public boolean checked = false;

    @Override
    public final void handleBack() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        activity.showDialogFragmentDelayed(fragment);
    }

    /**
     * Built when the fragment is constructed, before any view exists, and attached to the button
     * in onViewCreated.
     */
    public final ClickHandler actionClickListener = new ClickHandler(5, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558485, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        // M already holds the inflated layout here, because the base onCreateView stores it before
        // onViewCreated runs; the lookups below therefore go through M.
        progressDialog = new LoadingDialog(h());

        ((AppCompatCheckBox) M.findViewById(2131362363)).setOnCheckedChangeListener(new CheckedChangeListener(1, this));

        ((AppCompatButton) M.findViewById(2131361911)).setOnClickListener(actionClickListener);

    }

}
