/*
 * Handles two things for ProfileEditFragment: results from its image launchers and the reply to a
 * profile save. The mode chosen at construction routes a launcher result to the picker's gallery
 * or camera handler. A successful save stores the returned profile and deletes the media named by
 * the fragment's userName and userEmail. It then starts a new MainActivity and finishes the host.
 */
package app.ui3;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.clicks.BaseActivity;
import com.google.gson.Gson;
import app.network.ResponseListener;
import app.prefs.Prefs;
import app.profile.ProfileResponse;
import com.galvavio.finlock.activity.MainActivity;

public final class ProfileUpdateCallback implements ActivityResultCallback, ResponseListener {

    public final ProfileEditFragment owner;
    public final int mode;

    public ProfileUpdateCallback(final ProfileEditFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(final Object result) {
        // Mode 0 goes to onGalleryResult and any other mode to onCameraResult; a result that
        // arrives before onViewCreated has set the picker is dropped.
        switch (mode) {
            case 0:
                if (owner.imagePicker != null) {
                    owner.imagePicker.onGalleryResult((ActivityResult) result);
                }
                break;

            default:
                if (owner.imagePicker != null) {
                    owner.imagePicker.onCameraResult((ActivityResult) result);
                }
                break;
        }

    }

    @Override
    public void onSuccess(final String response) {
        owner.loadingDialog.dismiss();

        final ProfileResponse profileResponse = new Gson().fromJson(response, ProfileResponse.class);
        // When the reply carries no profile, only the dialog is dismissed: no toast and no
        // navigation.
        if (profileResponse.getProfile() != null) {
            Prefs.saveUser(profileResponse.getProfile());
            owner.activity.showToast("Profile Updated Successfully");
            BaseActivity.deleteMediaFile(owner.getHostActivity(), owner.userName);
            BaseActivity.deleteMediaFile(owner.getHostActivity(), owner.userEmail);
            // Starting a new MainActivity and finishing the host means the user does not return to
            // this edit screen.
            owner.startActivity(new Intent(owner.getHostActivity(), MainActivity.class));
            owner.getHostActivity().finish();
        }
    }

    @Override
    public void onError(final String error) {
        owner.loadingDialog.dismiss();
        owner.activity.showToast(error);
    }
}
