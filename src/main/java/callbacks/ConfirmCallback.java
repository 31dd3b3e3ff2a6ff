/*
 * Receives the boolean answer of a permission request and hands it to the permission screen, which
 * either fetches the push token or shows a toast asking for the permission.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.galvavio.finlock.activity.PermissionActivity;

/** Kind 18: the POST_NOTIFICATIONS request's answer: granted fetches the FCM token, else the rationale. */
public class ConfirmCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final PermissionActivity activity;

    public ConfirmCallback(int kind, PermissionActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Boolean.TRUE.equals treats a null answer the same as a refusal.
        if (Boolean.TRUE.equals(granted))
            activity.fetchToken();
        else
            activity.showToast("Please allow notification permission");
    }
}
