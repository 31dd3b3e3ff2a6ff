/*
 * Serves ProductFormFragment in three roles at once: visibility listener, activity-result callback
 * and network-response listener, with kind selecting the activity-result branch. A visibility
 * change shows or hides the rlVoiceRecording row. A speech result appends the first recognised
 * phrase to the firstName field, while gallery and camera results go to the fragment's
 * ImagePicker. After a successful customer submit, the callback closes the progress dialog, opens
 * an IMEI dialog for the new record's id and deletes the five media paths held on the fragment.
 */
package app.ui3;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import app.clicks.BaseActivity;
import app.input.InputHelper;
import app.network.ResponseListener;
import app.ui2.ImagePicker;
import listeners.VisibilityListener;

public final class CustomerCallback implements VisibilityListener, ResponseListener, ActivityResultCallback<ActivityResult> {
    // 2: speech result, 3: gallery result, otherwise: camera result
    public final int kind;
    public final ProductFormFragment fragment;

    public CustomerCallback(ProductFormFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onVisibilityChanged(boolean show) {
        if (show) {
            ((androidx.appcompat.widget.LinearLayoutCompat) this.fragment.M.findViewById(R.id.rlVoiceRecording)).setVisibility(0);
        } else {
            ((androidx.appcompat.widget.LinearLayoutCompat) this.fragment.M.findViewById(R.id.rlVoiceRecording)).setVisibility(8);
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int requestCode = this.kind;
        switch (requestCode) {
            case 2: {
                // A cancelled result, or one without data, leaves the field unchanged.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    java.util.ArrayList<String> results = result
                            .getData().getStringArrayListExtra("android.speech.extra.RESULTS");
                    StringBuilder sb = new StringBuilder();
                    ProductFormFragment f = fragment;
                    android.widget.TextView row = ((com.google.android.material.textfield.TextInputLayout) f.M
                            .findViewById(R.id.firstName)).getEditText();
                    String prev = ((com.google.android.material.textfield.TextInputLayout) f.M
                            .findViewById(R.id.firstName)).getEditText().getText().toString();
                    // The phrase is appended directly after the existing text with no separator:
                    // "red" followed by "car" gives "redcar".
                    sb.append(prev);
                    sb.append(results.get(0));
                    row.setText(sb.toString());
                }
                break;
            }
            case 3: {
                ImagePicker uploader = fragment.uploader;
                // With no uploader set, the gallery result is dropped.
                if (uploader != null)
                    uploader.onGalleryResult(result);
                break;
            }
            default: {
                ImagePicker uploader = fragment.uploader;
                if (uploader != null)
                    uploader.onCameraResult(result);
                break;
            }
        }
    }

    @Override
    public void onSuccess(String body) {
        ProductFormFragment f = fragment;
        f.progressDialog.dismiss();
        f.activity.showToast("Customer Added Successfully");
        // The reply must be a JSON object whose data object holds an integer id. If either is
        // absent, this line throws after the success toast has already been shown. The two UID
        // values are read differently: one through InputHelper.getText, the other as the raw edit
        // text.
        app.util.ViewUtils.showImeiDialog(f.activity, com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("id").getAsInt(), InputHelper
                .getText((com.google.android.material.textfield.TextInputLayout) f.M.findViewById(R.id.tvUidNumber)),
                ((com.google.android.material.textfield.TextInputLayout) f.M.findViewById(R.id.tvConfirmUidNumber)).getEditText()
                        .getText().toString(),
                true);
        // Deletion runs only after the IMEI dialog call returns, one path at a time: subtitle,
        // detail, code, extra, then title. Each getClass() call throws if f.activity is null,
        // which stops the remaining deletions.
        MainActivity mainActivity = f.activity;
        FragmentActivity host = f.getActivity();
        String str = f.subtitle;
        mainActivity.getClass();
        BaseActivity.deleteMediaFile(host, str);
        MainActivity mainActivity2 = f.activity;
        FragmentActivity host2 = f.getActivity();
        String str2 = f.detail;
        mainActivity2.getClass();
        BaseActivity.deleteMediaFile(host2, str2);
        MainActivity mainActivity3 = f.activity;
        FragmentActivity host3 = f.getActivity();
        String str3 = f.code;
        mainActivity3.getClass();
        BaseActivity.deleteMediaFile(host3, str3);
        MainActivity mainActivity4 = f.activity;
        FragmentActivity host4 = f.getActivity();
        String str4 = f.extra;
        mainActivity4.getClass();
        BaseActivity.deleteMediaFile(host4, str4);
        MainActivity mainActivity5 = f.activity;
        FragmentActivity host5 = f.getActivity();
        String str5 = f.title;
        mainActivity5.getClass();
        BaseActivity.deleteMediaFile(host5, str5);
    }

    @Override
    public void onError(String err) {
        ProductFormFragment f = fragment;
        // The error text is shown as received, and no media paths are deleted on this branch.
        f.progressDialog.dismiss();
        f.activity.showToast(err);
    }
}
