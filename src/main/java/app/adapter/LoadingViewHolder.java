/*
 * Holds the progress bar of the footer row that MultiTypeListAdapter shows in mode 0 when
 * hasFooter is set.
 */
package app.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class LoadingViewHolder extends ViewHolder {

    public ProgressBar progressBar;

    public LoadingViewHolder(final View itemView) {
        super(itemView);
    }
}
