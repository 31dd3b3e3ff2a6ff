/*
 * Acts both as an activity-result callback and as a network response listener for PhotoFragment.
 * As a result callback, id 0 passes the result to the picker's camera handler and every other id
 * to its gallery handler. As a listener, a successful response with profile data is saved, the
 * photo file is deleted and the fragment goes back. Errors are shown as a toast.
 */
package app.ui3;

import app.clicks.BaseActivity;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import app.model.SessionResponse;
import app.network.ResponseListener;
import app.prefs.Prefs;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PhotoCallback implements ActivityResultCallback, ResponseListener {
	
	public final int callbackId;
    public final PhotoFragment owner;

    public PhotoCallback(PhotoFragment owner, int callbackId) {
        this.callbackId = callbackId;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object o) {
        int callbackId = this.callbackId;
        ActivityResult result = (ActivityResult) o;
        switch (callbackId) {
            case 0:
                PhotoFragment photoFragment = owner;
				// The picker is created in initViews, so a result that arrives before then is
				// dropped.
				if (photoFragment.imagePicker != null) {
					photoFragment.imagePicker.onCameraResult(result);
				}
				break;
            default:
                if (owner.imagePicker != null) {
                    owner.imagePicker.onGalleryResult(result);
                }
				break;
        }
    }

    @Override
    public void onSuccess(String body) {
        SessionResponse response = new Gson().fromJson(body, SessionResponse.class);
        // A response without data leaves the saved profile and the file untouched and keeps the
        // screen open.
        if (response.getData() != null) {

            Prefs.saveProfile(response.getData());

            PhotoFragment photoFragment = owner;
            FragmentActivity hostActivity = photoFragment.getActivity();
			String filePath = photoFragment.photoPath;
			// The file at photoPath is deleted only after the new profile has been saved.
			BaseActivity.deleteMediaFile(hostActivity, filePath);

            photoFragment.handleBack();
        }
    }

    @Override
    public void onError(String error) {
        owner.activity.showToast(error);
    }
}
