/*
 * Spinner row used as the loading footer of TransactionAdapter's expanded card list (viewType 0);
 * progressBar is assigned after inflation.
 */
package app.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
    }
}
