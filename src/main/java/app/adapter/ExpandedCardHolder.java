/*
 * Holds the views of one expanded customer card, which TransactionAdapter creates for viewType 0.
 * Unlike CardHolder, it has a header label that is shown only on the first row, and separate sync
 * and created labels. The adapter assigns all fields.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavio.finlock.comman.CircularImageView;

public final class ExpandedCardHolder extends RecyclerView.ViewHolder {
    public CircularImageView avatarView;
    public AppCompatImageView menuButton;
    public AppCompatTextView createdLabel;
    public AppCompatTextView endLabel;
    public AppCompatTextView headerLabel;
    public AppCompatTextView startLabel;
    public AppCompatTextView statusLabel;
    public AppCompatTextView subtitleLabel;
    public AppCompatTextView syncLabel;
    public AppCompatTextView titleLabel;

    public ExpandedCardHolder(View view) {
        super(view);
    }
}
