/*
 * Lets the user add or replace a profile photo. It shows the saved picture, or a placeholder, in a
 * circular progress view and wires two launchers into an ImagePicker. The button label depends on
 * whether a photo URL is saved, and its click goes to ClickHandler 12. uploadPhoto sends the file
 * at photoPath as a multipart part with the stored login token; PhotoCallback id 2 handles the
 * response by saving the returned profile, deleting the file and going back.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;
import com.galvavio.finlock.comman.CircularMusicProgressBar;

import java.io.File;

import retrofit2.Call;
import com.bumptech.glide.util.Preconditions;
import app.api.ApiClient;
import app.clicks.BaseActivity;
import app.clicks.ClickHandler;
import okhttp3.ResponseBody;
import app.model.Profile;
import app.network.ApiService;
import app.prefs.Prefs;
import app.ui2.ImagePicker;

public class PhotoFragment extends BaseFragment {

    /**
     * PhotoCallback id 0 forwards this launcher's result to ImagePicker.onCameraResult.
     */
    public final androidx.activity.result.ActivityResultLauncher cameraLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new PhotoCallback(this, 0));

    /**
     * Path of the image to upload. uploadPhoto reads it, and PhotoCallback deletes that file after
     * a successful upload.
     */
    public String photoPath = "";

    /**
     * PhotoCallback id 1 forwards this launcher's result to ImagePicker.onGalleryResult.
     */
    public final androidx.activity.result.ActivityResultLauncher galleryLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new PhotoCallback(this, 1));

    public ImagePicker imagePicker;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_profile_photo, container, false);
    }

    @Override
    public final void initViews(View v) {

        // The cast throws ClassCastException unless the object passed is a MainActivity.
        imagePicker = new ImagePicker((MainActivity) h());
        // docLauncher is ImagePicker's gallery launcher and pickLauncher its camera launcher.
        imagePicker.docLauncher = galleryLauncher;
        imagePicker.pickLauncher = cameraLauncher;

        // getPhotoUrl() is called on the result without a null check, so the saved profile and its
        // URL must be non-null. An empty URL selects the placeholder branch.
        Profile profile = Prefs.getSavedProfile();

        if (!profile.getPhotoUrl().isEmpty()) {
            // Fails with this message when activity is null, before Glide.with is reached.
            Preconditions.checkNotNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
            com.bumptech.glide.RequestBuilder request = requestManager.as(Drawable.class).load(profile.getPhotoUrl());
            com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transitionOptions = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
            // dontTransition turns off Glide's default cross-fade, so the image appears at once;
            // the placeholder shows while the load runs.
            transitionOptions.dontTransition();
            ((com.bumptech.glide.RequestBuilder) request.transition(transitionOptions).placeholder(R.drawable.placeholder))
                    .into((CircularMusicProgressBar) rootView.findViewById(R.id.picture_edit));
        } else {
            Preconditions.checkNotNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // Uses the same pipeline but loads the placeholder resource itself, so the view ends
            // up showing it.
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.placeholder));
            com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transitionOptions = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
            transitionOptions.dontTransition();
            ((com.bumptech.glide.RequestBuilder) request.transition(transitionOptions).placeholder(R.drawable.placeholder))
                    .into((CircularMusicProgressBar) rootView.findViewById(R.id.picture_edit));
        }

        ((CircularMusicProgressBar) M.findViewById(R.id.picture_edit)).setValue(0.0F);
        // The label follows the same emptiness test as the load above.
        String text = profile.getPhotoUrl().isEmpty() ? "Add Picture" : "Replace Picture";
        ((AppCompatButton) M.findViewById(R.id.btn_save)).setText(text);
        ((AppCompatButton) M.findViewById(R.id.btn_save)).setOnClickListener(new ClickHandler(12, this));
    }

    @Override
    public final void handleBack() {
        // Looks up R.id.view_container, not R.id.container as in AccountEditFragment, and passes
        // that fragment to showDialogFragmentDelayed.
        androidx.fragment.app.Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.view_container);
        activity.showDialogFragmentDelayed(fragment);
    }

    public static void uploadPhoto(PhotoFragment fragment){
        ApiService apiService = ApiClient.getInstance().getService();
        File file = new File(fragment.photoPath);
        okhttp3.MultipartBody.Part part = null;
        // When no file exists at photoPath, part stays null and the request is still sent with a
        // null part.
        if(file.exists()) {
            // The form field is named "photo", and the media type is always image/png whatever the
            // file's actual format.
            part = okhttp3.MultipartBody.Part.createFormData("photo", file.getName(),
                    okhttp3.RequestBody.create(file, okhttp3.MediaType.parse("image/png"))
            );
        }
        Call<ResponseBody> call = apiService.updateProfilePhoto(part, Prefs.getString("LOGIN_TOKEN"));
        // The cast throws ClassCastException unless the object passed is a BaseActivity.
        ApiClient.execute((BaseActivity) fragment.h(), call, new PhotoCallback(fragment, 2));
    }
}
