/*
 * Holds the progress bar of the footer row MultiTypeListAdapter uses in mode 1 and its default
 * mode.
 */
package app.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ProgressViewHolder2 extends ViewHolder {
    public ProgressBar progressBar;

    public ProgressViewHolder2(final View itemView) {
        super(itemView);
    }
}
