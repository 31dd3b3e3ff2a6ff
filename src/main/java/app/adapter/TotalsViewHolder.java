/*
 * Holds the views of a MultiTypeListAdapter mode-0 item row. onBindViewHolder fills the three
 * texts and gives actionButton a DialogClickListener with tag 1 for the row's position.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TotalsViewHolder extends ViewHolder {
    public AppCompatButton actionButton;
    public AppCompatTextView countText;
    public AppCompatTextView detailText;
    public AppCompatTextView titleText;

    public TotalsViewHolder(View itemView) {
        super(itemView);
    }
}
