/*
 * Holds one title view. The constructor leaves it null, so the creator must assign it before
 * binding.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TitleViewHolder extends ViewHolder {
    public AppCompatTextView titleText;

    public TitleViewHolder(final View itemView) {
        super(itemView);
    }
}
