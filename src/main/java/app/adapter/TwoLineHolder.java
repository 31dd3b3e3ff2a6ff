/*
 * Row holder for detail items in SettingsAdapter's fallback viewType, with title and subtitle
 * views assigned after inflation.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TwoLineHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;

    public TwoLineHolder(View view) {
        super(view);
    }
}
