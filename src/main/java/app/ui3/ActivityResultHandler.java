/*
 * Routes activity results and one visibility change back to an AccountEditFragment, with the index
 * fixed at construction choosing what a result means. Index 0 appends the first speech-recognition
 * result to the customer name field, index 1 hands the result to the fragment's image picker as a
 * gallery pick, and any other index hands it over as a camera capture. When the progress layout
 * becomes visible, the fragment fills its SIM fields and a TaskRunner is posted on the scroll view
 * after 100 ms.
 */
package app.ui3;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.galvavio.finlock.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import listeners.VisibilityListener;
import app.ui2.ImagePicker;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult>,
        VisibilityListener {
    /**
     * Chooses the branch in onActivityResult: 0 for speech, 1 for gallery, every other value for
     * camera.
     */
    public final int index;
    public final AccountEditFragment owner;

    public ActivityResultHandler(AccountEditFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        LinearLayoutCompat layProgress = (LinearLayoutCompat)
                owner.M.findViewById(R.id.layProgress);
        layProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Only the visible case fills the SIM fields and schedules the task; hiding just sets the
        // layout to GONE.
        if (visible) {
            owner.fillSimFields();
            View scrollView = owner.M.findViewById(
                    R.id.scrollView);
            scrollView.postDelayed(new TaskRunner(
                    0, this), 100);
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (index) {
            default:
                ActivityResult activityResult = result;
                ImagePicker imagePicker = owner.imagePicker;
                // With no image picker on the fragment the camera result is dropped without any
                // message.
                if (imagePicker != null) {
                    imagePicker.onCameraResult(activityResult);
                }
                return;
            case 0:
                // A cancelled recognition or a missing data Intent leaves the name field as it
                // was.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        ArrayList<String> voiceInText = data
                                .getStringArrayListExtra(
                                        RecognizerIntent.EXTRA_RESULTS);
                        TextInputLayout customerName = (TextInputLayout) owner
                                .M.findViewById(R.id.customerName);
                        // Only the first entry of EXTRA_RESULTS is used, and it is appended with
                        // no separator, so "Ann" followed by a spoken "Lee" gives "AnnLee".
                        customerName.getEditText()
                                .setText(((TextInputLayout)
                                        owner.M.findViewById(R.id
                                                .customerName))
                                        .getEditText()
                                        .getText() + voiceInText.get(0));
                    }
                }
                return;
            case 1:
                ActivityResult activityResult1 = result;
                ImagePicker imagePicker1 = owner.imagePicker;
                // Same null guard as the camera branch; without a picker the gallery result is
                // ignored.
                if (imagePicker1 != null) {
                    imagePicker1.onGalleryResult(activityResult1);
                }
        }
    }
}
