/*
 * Holds an icon and two text views for one list row. The constructor only hands the row to
 * ViewHolder, so the creator must assign all three fields before binding.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class IconTextViewHolder extends ViewHolder {

    public AppCompatImageView icon;
    public AppCompatTextView subtitleText;
    public AppCompatTextView titleText;

    public IconTextViewHolder(final View itemView) {
        super(itemView);
    }
}
