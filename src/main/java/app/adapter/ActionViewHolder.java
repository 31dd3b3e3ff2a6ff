/*
 * Holds the views of one reminder row for SelectionAdapter outside mode 0. The fields start null,
 * and SelectionAdapter.onCreateViewHolder assigns each one after inflating the row.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ActionViewHolder extends ViewHolder {
    public AppCompatImageView icon;
    public AppCompatButton primaryButton;
    public AppCompatButton secondaryButton;
    public AppCompatTextView subtitleText;
    public AppCompatTextView titleText;

    public ActionViewHolder(final View itemView) {
        super(itemView);
    }
}
