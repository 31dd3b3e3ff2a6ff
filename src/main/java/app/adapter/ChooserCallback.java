package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * User search row for MultiTypeListAdapter mode 2; fields are assigned after inflation.
 */
public final class ChooserCallback extends ViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public TextView countText;
    public TextView detailText;
    public TextView amountText;
    public TextView statusText;
    public View icon;

    public ChooserCallback(final View itemView) {
        super(itemView);
    }
}
