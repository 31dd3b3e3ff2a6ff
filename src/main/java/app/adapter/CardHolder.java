/*
 * Holds the views of one compact customer card, which TransactionAdapter creates for any viewType
 * other than 0. The constructor only passes the row view up, and the adapter assigns every field
 * right after inflation.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavio.finlock.comman.CircularImageView;

public final class CardHolder extends RecyclerView.ViewHolder {
    public CircularImageView avatarView;
    public AppCompatImageView menuButton;
    public AppCompatTextView endLabel;
    public AppCompatTextView startLabel;
    public AppCompatTextView statusLabel;
    public AppCompatTextView subtitleLabel;
    public AppCompatTextView syncCreatedLabel;
    public AppCompatTextView titleLabel;

    public CardHolder(View view) {
        super(view);
    }
}
