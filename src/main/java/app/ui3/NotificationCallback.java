/*
 * Routes two kinds of results back to a NotificationFragment: activity results, forwarded to its
 * ImagePicker as gallery results (mode 0) or camera results (any other mode), and the send
 * request's network response, which dismisses the loading dialog, shows a toast and, on success,
 * navigates back.
 */
package app.ui3;

import app.network.ResponseListener;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class NotificationCallback implements ActivityResultCallback<ActivityResult>,ResponseListener {
    public final NotificationFragment fragment;
    public final int mode;

    public NotificationCallback(NotificationFragment fragment,int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (mode){
            case 0:
                // A result that arrives before onViewCreated creates the picker is dropped.
                if (fragment.notifier != null) {
                    fragment.notifier.onGalleryResult(result);
                }
                break;
            default:
                if (fragment.notifier != null) {
                    fragment.notifier.onCameraResult(result);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String response) {
        fragment.progressDialog.dismiss();
        fragment.activity.showToast("Notification sent successfully!");
        fragment.handleBack();
    }

    @Override
    public void onError(String message) {
        fragment.activity.showToast(message);
        fragment.progressDialog.dismiss();
    }
}
