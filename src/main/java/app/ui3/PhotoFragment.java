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

import app.call.ApiCall;
import app.check.NullChecks;
import app.client.ApiClient;
import app.clicks.BaseActivity;
import app.clicks.ClickHandler;
import app.http.ApiResponse;
import app.http.FilePart;
import app.http.FileRequestBody;
import app.mime.MediaTypes;
import app.model.Profile;
import app.network.ApiService;
import app.prefs.Prefs;
import app.ui.MultiHolder;
import app.ui2.ImagePicker;

/**
 * Profile photo screen. It shows the saved photo, lets the user pick a new one and uploads it.
 */
public class PhotoFragment extends BaseFragment {

    public final androidx.fragment.app.m cameraLauncher = N(new androidx.fragment.app.G(3), new PhotoCallback(this, 0));

    public String photoPath = "";

    public final androidx.fragment.app.m galleryLauncher = N(new androidx.fragment.app.G(3), new PhotoCallback(this, 1));

    public ImagePicker imagePicker;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_profile_photo, container, false);
    }

    @Override
    public final void initViews(View v) {

        imagePicker = new ImagePicker((MainActivity) h());
        // Here the camera launcher fills docLauncher and the gallery launcher fills pickLauncher.
        imagePicker.docLauncher = cameraLauncher;
        imagePicker.pickLauncher = galleryLauncher;

        Profile profile = Prefs.getSavedProfile();

        // A non-empty URL is loaded with the placeholder shown meanwhile. An empty URL loads only
        // the placeholder. The text "null" is non-empty, so it takes this first branch.
        if (!profile.getPhotoUrl().isEmpty()) {
            NullChecks.checkNotNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.a(activity).k.c(activity);
            com.bumptech.glide.j_2 request = requestManager.l(Drawable.class).E(profile.getPhotoUrl());
            com.bumptech.glide.a_2 transitionOptions = new com.bumptech.glide.a_2();
            transitionOptions.g = new MultiHolder(3);
            ((com.bumptech.glide.j_2) request.F(transitionOptions).k(R.drawable.placeholder))
                    .D((CircularMusicProgressBar) M.findViewById(R.id.picture_edit));
        } else {
            NullChecks.checkNotNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            com.bumptech.glide.j_2 request = com.bumptech.glide.b_2.a(activity).k.c(activity).n(R.drawable.placeholder);
            com.bumptech.glide.a_2 transitionOptions = new com.bumptech.glide.a_2();
            transitionOptions.g = new MultiHolder(3);
            ((com.bumptech.glide.j_2) request.F(transitionOptions).k(R.drawable.placeholder))
                    .D((CircularMusicProgressBar) M.findViewById(R.id.picture_edit));
        }

        ((CircularMusicProgressBar) M.findViewById(R.id.picture_edit)).setValue(0.0F);
        // The label depends on the literal text "null", not on emptiness. An empty URL still gets
        // "Replace Picture".
        String text = profile.getPhotoUrl().equalsIgnoreCase("null") ? "Add Picture" : "Replace Picture";
        ((AppCompatButton) M.findViewById(R.id.btn_save)).setText(text);
        ((AppCompatButton) M.findViewById(R.id.btn_save)).setOnClickListener(new ClickHandler(12, this));
    }

    @Override
    public final void handleBack() {
        androidx.fragment.app.s_2 fragment = h().u().A(R.id.view_container);
        activity.showDialogFragmentDelayed(fragment);
    }

    public static void uploadPhoto(PhotoFragment fragment){
        ApiService apiService = (ApiService) ApiClient.getInstance().create();
        // If the file does not exist, part stays null and the request is sent without a photo
        // part.
        File file = new File(fragment.photoPath);
        FilePart part = null;
        if(file.exists()) {
            // Sent under the form field "photo" and declared as image/png.
            part = FilePart.create("photo", file.getName(),
                    new FileRequestBody(MediaTypes.parse("image/png"), file, 0)
            );
        }
        ApiCall<ApiResponse> call = apiService.updateProfilePhoto(part, Prefs.getString("LOGIN_TOKEN"));
        // Mode 2 saves the returned token and deletes the local file on success.
        ApiClient.execute((BaseActivity) fragment.h(), call, new PhotoCallback(fragment, 2));
    }
}
