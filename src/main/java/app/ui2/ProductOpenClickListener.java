/*
 * Click handler that closes a dialog and, when showProduct is set, opens a ProductTabFragment for
 * a product type in the main activity. It overrides onThrottledClick from ThrottledClickListener,
 * and both mode branches act the same.
 */
package app.ui2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.ui3.ProductTabFragment;
import com.galvavio.finlock.activity.MainActivity;

public final class ProductOpenClickListener extends ThrottledClickListener {
    public final int mode;
    public final Dialog dialog;
    public final boolean showProduct;
    public final int productType;
    public final MainActivity activity;

    public ProductOpenClickListener(Dialog dialog, boolean showProduct, int productType, MainActivity activity, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.showProduct = showProduct;
        this.productType = productType;
        this.activity = activity;
    }

    @Override
    public final void onThrottledClick(View v) {
        switch (this.mode) {
            case 0: {
                // The dialog is dismissed on every click, whether or not a product is shown.
                dialog.dismiss();
                if (showProduct) {
                    // The fragment gets its product type as the "PRODUCT_TYPE" int argument, set
                    // before the fragment is handed to the activity.
                    Bundle productId = new Bundle();
                    productId.putInt("PRODUCT_TYPE", productType);
                    ProductTabFragment productTab = new ProductTabFragment();
                    productTab.setArguments(productId);
                    activity.showFragmentDelayed(productTab);
                }
                break;
            }
            default: {
                dialog.dismiss();
                if (showProduct) {
                    // This local Bundle shadows the productType field, so the field must be read
                    // as this.productType.
                    Bundle productType = new Bundle();
                    productType.putInt("PRODUCT_TYPE", this.productType);
                    ProductTabFragment productTab = new ProductTabFragment();
                    productTab.setArguments(productType);
                    activity.showFragmentDelayed(productTab);
                }
                break;
            }
        }
    }
}
