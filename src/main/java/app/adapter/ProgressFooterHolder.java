package app.adapter;

import android.view.View;
import android.widget.ProgressBar;

import app.recycler.RecyclerHolder;

/**
 * Loading spinner footer for the compact layout of TransactionAdapter.
 */
public final class ProgressFooterHolder extends RecyclerHolder {
    public ProgressBar progressBar;

    public ProgressFooterHolder(View view) {
        super(view);
    }
}
