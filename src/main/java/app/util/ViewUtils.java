/*
 * Builds two plain dialogs on the given activity: one shows a text encoded as a QR image, the
 * other a device's id and IMEIs as text, each with a single "Okay" button that only closes it.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/** Small dialogs: a QR code of a text, a device's IMEIs. */
public class ViewUtils {

    public static void showQrDialog(Activity activity, String text) {
        ImageView image = new ImageView(activity);
        try {
            // The QR code is rendered as a 600 by 600 pixel bitmap, whatever the screen size.
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 600, 600);
            image.setImageBitmap(bitmap);
        } catch (Exception e) {
            // When encoding fails the trace is printed and the dialog still opens, with an empty
            // image.
            e.printStackTrace();
        }
        new AlertDialog.Builder(activity).setView(image).setPositiveButton("Okay", null).show();
    }

    /** added: true right after the customer was saved. */
    public static void showImeiDialog(Activity activity, int id, String imei1, String imei2, boolean added) {
        // The second IMEI line is left out when imei2 is null or empty, so a single-SIM device
        // shows two lines.
        String message = "ID: " + id + "\nIMEI 1: " + imei1 + (imei2 == null || imei2.isEmpty() ? "" : "\nIMEI 2: " + imei2);
        new AlertDialog.Builder(activity)
                .setTitle(added ? "Customer Added" : "Device")
                .setMessage(message)
                .setPositiveButton("Okay", null)
                .show();
    }
}
