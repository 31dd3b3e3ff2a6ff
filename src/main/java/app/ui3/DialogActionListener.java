package app.ui3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.galvavio.finlock.R;
import com.galvavio.finlock.crop.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

import app.ui2.SignatureView;
import app.api.ApiClient;
import app.input.InputHelper;
import app.network.ApiService;
import app.prefs.Prefs;
import app.reminder.ReminderData;

/**
 * Save button of a drawing/cropping dialog. kind 0: the add-customer signature (owner
 * ButtonClickListener, view SignatureView) becomes the form's signature file; 3: the cropped
 * photo (owner PhotoFragment, view CropImageView) replaces the picked file and is uploaded.
 * 1: the profile signature (owner ClickHandler of ProfileEditFragment) becomes userName's file;
 * 2: the reminder dialog's add/edit EMI (owner ReminderFragment).
 */
public final class DialogActionListener implements View.OnClickListener {
    public final Object owner;
    public final Dialog dialog;
    public final Object view;
    public final int kind;

    public DialogActionListener(Object owner, Dialog dialog, Object view, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.view = view;
        this.kind = kind;
    }

    /** Writes bitmap as a PNG file and returns its path ("" on failure). */
    public static String savePng(Context context, Bitmap bitmap, String path) {
        try {
            File file = path == null || path.isEmpty()
                    ? new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".png") : new File(path);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ProductFormFragment fragment = ((ButtonClickListener) owner).fragment;
                fragment.title = savePng(fragment.getActivity(), ((SignatureView) view).getSignature(), "");
                dialog.dismiss();
                return;
            }
            case 1: {
                // Profile signature: the drawing becomes the file at ProfileEditFragment.userName,
                // sent as the "signature" part of the profile update.
                ProfileEditFragment fragment = (ProfileEditFragment) ((app.clicks.ClickHandler) owner).target;
                fragment.userName = savePng(fragment.getActivity(), ((SignatureView) view).getSignature(), "");
                dialog.dismiss();
                return;
            }
            case 2: {
                // Reminder dialog save: a new EMI for the customer, or an edit of the ReminderData
                // the dialog was opened with. The list reloads on success (ApiCallback kind 3).
                ReminderFragment fragment = (ReminderFragment) owner;
                String date = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(R.id.startDateInput));
                String amount = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(R.id.etAmount));
                String penalty = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(R.id.etTitle));
                String note = InputHelper.getText((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(R.id.etMessage));
                int paid = ((android.widget.CompoundButton) dialog.findViewById(R.id.checkbox)).isChecked() ? 1 : 0;
                ApiService service = ApiClient.getInstance().getService();
                String token = Prefs.getString("LOGIN_TOKEN");
                retrofit2.Call<okhttp3.ResponseBody> call = view == null
                        ? service.addCustomerEmi(fragment.reminder.getId(), amount, date, paid, note, token)
                        : service.editEmi(((ReminderData) view).getId(), amount, date, paid, note, penalty, token);
                dialog.dismiss();
                fragment.progressDialog.show();
                ApiClient.enqueue(fragment.activity, call, new ApiCallback(fragment, 3));
                return;
            }
            case 3: {
                PhotoFragment fragment = (PhotoFragment) owner;
                Bitmap cropped = ((CropImageView) view).getCroppedImage();
                fragment.photoPath = savePng(fragment.getActivity(), cropped, fragment.photoPath);
                dialog.dismiss();
                PhotoFragment.uploadPhoto(fragment);
                return;
            }
            default:
                dialog.dismiss();
        }
    }
}
