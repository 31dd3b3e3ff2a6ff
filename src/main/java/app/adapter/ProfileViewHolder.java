/*
 * Holds the views of one customer row in MultiTypeListAdapter mode 1. onCreateViewHolder assigns
 * each field, and onBindViewHolder writes the customer's name, email, date, status and avatar.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvavio.finlock.comman.CircularImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ProfileViewHolder extends ViewHolder {
    public AppCompatTextView dateText;
    public AppCompatTextView emailText;
    public CircularImageView avatar;
    public AppCompatTextView nameText;
    /**
     * Passed to MainActivity.setStatusText instead of being set directly by the adapter.
     */
    public AppCompatTextView phoneText;
    public AppCompatTextView statusText;

    public ProfileViewHolder(final View itemView) {
        super(itemView);
    }
}
