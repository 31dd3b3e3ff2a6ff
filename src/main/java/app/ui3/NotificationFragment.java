/*
 * Screen for sending a notification with an optional image. Two activity-result launchers are
 * registered at construction, each with a NotificationCallback that forwards results to an
 * ImagePicker created in onViewCreated. The send button and the image selector share one
 * ClickHandler. Back navigation passes the fragment occupying the main container to the activity.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.clicks.ClickHandler;
import app.ui2.ImagePicker;
import app.ui2.LoadingDialog;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

public class NotificationFragment extends BaseFragment{
    public LoadingDialog progressDialog;
    public String messageText="";

    public ImagePicker notifier;
    /**
     * The mode-0 callback treats this launcher's results as gallery picks and becomes the picker's
     * docLauncher; the mode-1 launcher below delivers camera results as the picker's pickLauncher.
     */
    public final androidx.activity.result.ActivityResultLauncher sendLauncher =registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new NotificationCallback(this,0));
    public final androidx.activity.result.ActivityResultLauncher pickLauncher =registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new NotificationCallback(this,1));
    public final ClickHandler actionClickListener = new ClickHandler(10,this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.send_notification_ui, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        progressDialog = new LoadingDialog(requireActivity());
        // The cast requires a MainActivity host; until this runs, the launchers' callbacks ignore
        // results because notifier is null.
        notifier = new ImagePicker((MainActivity) requireActivity());
        notifier.docLauncher = sendLauncher;
        notifier.pickLauncher = pickLauncher;
        ((AppCompatButton)rootView.findViewById(R.id.btnSendNotification)).setOnClickListener(actionClickListener);
        ((LinearLayoutCompat)rootView.findViewById(R.id.imageSelector)).setOnClickListener(actionClickListener);
    }

    @Override
    public final void handleBack() {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        Fragment navHostFragment = manager.findFragmentById(R.id.mainContainer);
        // Whatever fragment currently occupies mainContainer is handed to
        // showDialogFragmentDelayed; if none is there, findFragmentById yields null.
        activity.showDialogFragmentDelayed(navHostFragment);
    }
}
