package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.recycler.ViewHolder;

/**
 * Holder with a single text label, assigned after construction.
 */
public final class TextViewHolder extends ViewHolder {
    public TextView label;

    public TextViewHolder(final View itemView) {
        super(itemView);
    }
}
