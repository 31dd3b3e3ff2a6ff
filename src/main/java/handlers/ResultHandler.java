package handlers;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Activity-result callback chosen by kind; 14 is the dashboard's launcher, whose result is only
 * logged.
 */
public class ResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Log.d("ResultHandler", "kind " + kind + " result " + result.getResultCode());
    }
}
