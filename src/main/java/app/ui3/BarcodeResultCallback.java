/*
 * Handles decoded barcodes from the journeyapps scanner. Each result beeps, puts the decoded text
 * into the given layout's EditText and dismisses the scanner dialog, while candidate result points
 * are ignored.
 */
package app.ui3;

import android.app.Dialog;
import android.media.ToneGenerator;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

/**
 * Result of a single scan: beeps, puts the scanned text into the field and closes the scanner
 * dialog.
 */
public final class BarcodeResultCallback implements BarcodeCallback {
    public final ToneGenerator toneGenerator;
    public final TextInputLayout layout;
    public final Dialog dialog;
    public final int kind;

    public BarcodeResultCallback(ToneGenerator toneGenerator, TextInputLayout layout, Dialog dialog, int kind) {
        this.toneGenerator = toneGenerator;
        this.layout = layout;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // A 150 ms beep marks the scan.
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        layout.getEditText().setText(result.getText());
        // The text is set before the dialog closes, so the field already holds the scan when the
        // form is visible again.
        dialog.dismiss();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }
}
