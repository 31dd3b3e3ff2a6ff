/*
 * Holds a single label view, which the creator must assign after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TextViewHolder extends ViewHolder {
    public TextView label;

    public TextViewHolder(final View itemView) {
        super(itemView);
    }
}
