/*
 * Holds the label and separator image of one SelectionAdapter mode-0 row. SelectionAdapter assigns
 * both fields after inflating the row.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HeaderViewHolder extends ViewHolder {

    public AppCompatImageView icon;
    public TextView nameText;

    public HeaderViewHolder(final View itemView) {
        super(itemView);
    }
}
