/*
 * Clears a SignatureView by resetting its path and redrawing, but only when getSignature() returns
 * non-null. Both kind branches run identical steps, so kind does not change the result.
 */
package app.ui3;

import android.view.View;

import app.ui2.SignatureView;
import app.ui2.ThrottledClickListener;

public final class ResetSignatureClickListener extends ThrottledClickListener {
    public final int kind;
    public final SignatureView signatureView;

    public ResetSignatureClickListener(SignatureView signatureView, int i) {
        this.kind = i;
        this.signatureView = signatureView;
    }

    @Override
    public void onThrottledClick(View view) {
        switch (kind) {
            case 0:
                SignatureView signatureView = this.signatureView;
                if (signatureView.getSignature() != null) {
                    // invalidate() requests a redraw so the cleared path leaves the screen.
                    signatureView.path.reset();
                    signatureView.invalidate();
                    return;
                }
                return;
            default:
                SignatureView signatureView2 = this.signatureView;
                if (signatureView2.getSignature() != null) {
                    signatureView2.path.reset();
                    signatureView2.invalidate();
                    return;
                }
                return;
        }
    }
}
