/*
 * Keeps the five views of one ItemListAdapter row, so binding skips repeated lookups. The fields
 * stay null until ItemListAdapter.onCreateViewHolder assigns them.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DetailRowViewHolder extends ViewHolder {

    /**
     * ItemListAdapter hides this under the last row and shows it under every other row.
     */
    public AppCompatImageView divider;
    public AppCompatImageView thumbnail;
    public AppCompatTextView subtitleText;
    public AppCompatTextView titleText;
    public AppCompatTextView valueText;
    public DetailRowViewHolder(final View itemView) {
        super(itemView);
    }
}
