/*
 * Wraps a row view with one text label, which the creator must assign after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderTextHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public HeaderTextHolder(View view) {
        super(view);
    }
}
