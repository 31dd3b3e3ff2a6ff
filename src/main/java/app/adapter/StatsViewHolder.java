/*
 * Holds four icons and three labels for one row. The constructor assigns none of them, so whoever
 * inflates the row must set each field before use.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class StatsViewHolder extends ViewHolder {
    public ImageView firstIcon;
    public TextView firstLabel;
    public ImageView fourthIcon;
    public ImageView secondIcon;
    public TextView secondLabel;
    public ImageView thirdIcon;
    public TextView thirdLabel;

    public StatsViewHolder(final View itemView) {
        super(itemView);
    }
}
