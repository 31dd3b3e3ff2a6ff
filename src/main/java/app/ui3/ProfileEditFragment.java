/*
 * Edits the signed-in user's profile held in Prefs and gathers images for it. Fields are filled
 * from Prefs.getUser() when the view is created, and the edit, camera, email, mobile and save
 * controls all report to one ClickHandler. Two result launchers are registered at construction and
 * handed to an ImagePicker. Their results come back through ProfileUpdateCallback, which also
 * handles the save reply. The user's status decides whether the upload rows are shown and whether
 * back navigation is allowed.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.clicks.ClickHandler;
import androidx.fragment.app.FragmentActivity;
import app.prefs.Prefs;
import app.ui2.ImagePicker;
import app.ui2.LoadingDialog;
import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileEditFragment extends BaseFragment {

    /**
     * Created in onViewCreated; ProfileUpdateCallback dismisses it when the save request returns.
     */
    public LoadingDialog loadingDialog;
    /**
     * Both start empty; after a successful save ProfileUpdateCallback passes them to
     * BaseActivity.deleteMediaFile.
     */
    public String userName = "", userEmail = "";
    /**
     * Null until onViewCreated; ProfileUpdateCallback checks for null before forwarding a launcher
     * result.
     */
    public ImagePicker imagePicker;
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to run
     * before the fragment is created; registering later, such as in onViewCreated, throws. Results
     * from this launcher take mode 0 and reach ImagePicker.onGalleryResult.
     */
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ProfileUpdateCallback(this, 0)
    );
    /**
     * Results from this launcher take mode 1 and reach ImagePicker.onCameraResult.
     */
    public final ActivityResultLauncher pickDocumentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ProfileUpdateCallback(this, 1)
    );
    public final ClickHandler clickListener = new ClickHandler(8, this);


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    }

    @Override
    public void onViewCreated(final View view) {
        loadingDialog = new LoadingDialog(getHostActivity());
        imagePicker = new ImagePicker((MainActivity) getHostActivity());
        // The picker's docLauncher is the mode 0 launcher, so whatever it starts returns through
        // onGalleryResult; pickLauncher returns through onCameraResult.
        imagePicker.docLauncher = pickImageLauncher;
        imagePicker.pickLauncher = pickDocumentLauncher;

        // Five controls share one handler: btnEdit, btnCamera, the text_email and text_mobile
        // labels, and btnUpdateProfile.
        final View llUploadFront = view.findViewById(R.id.btnEdit);
        llUploadFront.setOnClickListener(clickListener);
        final View llUploadBack = view.findViewById(R.id.btnCamera);
        llUploadBack.setOnClickListener(clickListener);
        final AppCompatTextView tvUploadFront = view.findViewById(R.id.text_email);
        tvUploadFront.setOnClickListener(clickListener);
        final AppCompatTextView tvUploadBack = view.findViewById(R.id.text_mobile);
        tvUploadBack.setOnClickListener(clickListener);
        final AppCompatButton save = view.findViewById(R.id.btnUpdateProfile);
        save.setOnClickListener(clickListener);

        ((TextInputLayout) view.findViewById(R.id.etFirstName)).getEditText().setText(Prefs.getUser().getName());
        ((TextInputLayout) view.findViewById(R.id.etEmail)).getEditText().setText(Prefs.getUser().getEmail());
        ((TextInputLayout) view.findViewById(R.id.et_address)).getEditText().setText((Prefs.getUser().getAddress().equalsIgnoreCase("") ? "" : Prefs.getUser().getAddress()));
        ((TextInputLayout) view.findViewById(R.id.etPhoneNumber)).getEditText().setText((Prefs.getUser().getPhone().equalsIgnoreCase("") ? "" : Prefs.getUser().getPhone()));
        ((TextInputLayout) view.findViewById(R.id.et_city)).getEditText().setText((Prefs.getUser().getCity().equalsIgnoreCase("") ? "" : Prefs.getUser().getCity()));

        // A non-empty stored front photo relabels the front row as uploaded and shows
        // tv_upload_front; otherwise that view is hidden. The back photo is handled the same way
        // below.
        if (!Prefs.getUser().getFrontPhoto().equalsIgnoreCase("")) {
            ((TextView) view.findViewById(R.id.tvFrontLabel)).setText(getString(R.string.photo_uploaded));
            ((TextView) view.findViewById(R.id.tv_upload_front)).setVisibility(View.VISIBLE);
        } else ((TextView) view.findViewById(R.id.tv_upload_front)).setVisibility(View.GONE);
        if (!Prefs.getUser().getBackPhoto().equalsIgnoreCase("")) {
            ((TextView) view.findViewById(R.id.tvBackLabel)).setText(getString(R.string.document_uploaded));
            ((TextView) view.findViewById(R.id.tv_upload_back)).setVisibility(View.VISIBLE);
        } else ((TextView) view.findViewById(R.id.tv_upload_back)).setVisibility(View.GONE);

        // Runs after the photo checks, so for status 2 or 3 both upload rows and their labels are
        // hidden even when a photo was found.
        if (Prefs.getUser().getStatus() == 3 || Prefs.getUser().getStatus() == 2) {
            ((LinearLayoutCompat) view.findViewById(R.id.llUploadBack)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_upload_front)).setVisibility(View.GONE);
            ((LinearLayoutCompat) view.findViewById(R.id.llUploadFront)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_upload_back)).setVisibility(View.GONE);
        }
    }

    @Override
    public void handleBack() {
        // Example: status 4 with an empty front photo keeps the user here with a toast; status 4
        // with a photo, or any other status, goes back as usual.
        if (Prefs.getUser().getStatus() == 4 && Prefs.getUser().getFrontPhoto().isEmpty()) {
            this.activity.showToast("Please upload signature first");
            return;
        }

        final FragmentActivity activity = getHostActivity();
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentById(R.id.fl_main_login);
        this.activity.showDialogFragmentDelayed(fragment);
    }
}
