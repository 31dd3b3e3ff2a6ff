package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerHolder;

/**
 * Title and description row for the default type of SettingsAdapter.
 */
public final class TwoLineHolder extends RecyclerHolder {
    public TextView titleView;
    public TextView subtitleView;

    public TwoLineHolder(View view) {
        super(view);
    }
}
