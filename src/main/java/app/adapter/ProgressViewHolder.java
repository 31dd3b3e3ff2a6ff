package app.adapter;

import android.view.View;
import android.widget.ProgressBar;

import app.recycler.RecyclerHolder;

/**
 * Footer row that holds the loading spinner shown after the last expanded card.
 */
public final class ProgressViewHolder extends RecyclerHolder {
    public ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
    }
}
