/*
 * Opens the product form for one of three product types, chosen in a dialog. Each click dismisses
 * the dialog and puts "PRODUCT_TYPE" in a new ProductFormFragment's arguments. It then asks the
 * DashboardFragment held as the ClickHandler's target to show that fragment through its activity,
 * with a delay. The ClickHandler's target must therefore be a DashboardFragment, or the cast
 * throws.
 */
package app.ui3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.clicks.ClickHandler;
import app.ui2.ThrottledClickListener;

public final class ProductTypeClickListener extends ThrottledClickListener {
    public final int action;
    public final Dialog dialog;

    public final ClickHandler listener;

    /**
     * action selects the product type, and dialog is the one to close on click.
     */
    public ProductTypeClickListener(final ClickHandler listener, final Dialog dialog, final int action) {
        this.action = action;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View view) {
        // Mapping: action 0 gives type 1, action 1 gives type 2, and any other value gives type 3,
        // so for example action 5 opens type 3.
        switch (action) {
            case 0:
                // In every branch the dialog is closed before the new fragment is shown.
                dialog.dismiss();
                final Bundle bundle1 = new Bundle();
                bundle1.putInt("PRODUCT_TYPE", 1);
                final ProductFormFragment fragment1 = new ProductFormFragment();
                fragment1.setArguments(bundle1);
                ((DashboardFragment) listener.target).activity.showFragmentDelayed(fragment1);
                break;

            case 1:
                dialog.dismiss();
                final Bundle bundle3 = new Bundle();
                bundle3.putInt("PRODUCT_TYPE", 2);
                final ProductFormFragment fragment2 = new ProductFormFragment();
                fragment2.setArguments(bundle3);
                ((DashboardFragment) listener.target).activity.showFragmentDelayed(fragment2);
                break;

            default:
                dialog.dismiss();
                final Bundle bundle5 = new Bundle();
                bundle5.putInt("PRODUCT_TYPE", 3);
                final ProductFormFragment fragment3 = new ProductFormFragment();
                fragment3.setArguments(bundle5);
                ((DashboardFragment) listener.target).activity.showFragmentDelayed(fragment3);
                break;
        }
    }
}
