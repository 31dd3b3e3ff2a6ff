/*
 * Shows a list of DetailRow objects, one DetailRowViewHolder per row. onCreateViewHolder inflates
 * a row and caches its five views. onBindViewHolder copies the title, subtitle and value into
 * those views, hides the divider under the last row and attaches a DialogActionClickListener to
 * the thumbnail. The public items list is read on every call, so it must be assigned before the
 * adapter is used.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.DialogActionClickListener;
import app.detail.DetailRow;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import com.galvavio.finlock.R;

import java.util.List;

public final class ItemListAdapter extends RecyclerView.Adapter {
    public List items;

    @Override
    public int getItemCount() {
        // Throws if items is still null when RecyclerView asks for the count.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DetailRowViewHolder viewHolder = (DetailRowViewHolder)holder;
        List dataList = this.items;
        DetailRow detailRow = (DetailRow)dataList.get(position);

        viewHolder.titleText.setText(detailRow.getTitle());
        viewHolder.subtitleText.setText(detailRow.getSubtitle());
        viewHolder.valueText.setText(detailRow.getValue());

        int visibility;
        // With three rows, positions 0 and 1 show their divider and position 2 hides it, so no
        // line is drawn below the list.
        if (position == dataList.size() - 1) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        viewHolder.divider.setVisibility(visibility);

        // A new listener is made on each bind, carrying tag 1 and this holder, so a recycled
        // holder never keeps a listener from its earlier row.
        DialogActionClickListener clickListener = new DialogActionClickListener(this, 1, viewHolder);
        viewHolder.thumbnail.setOnClickListener(clickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowView = inflater.inflate(2131558441, parent, false);

        DetailRowViewHolder viewHolder = new DetailRowViewHolder(rowView);

        // Each lookup must match an id in the inflated row layout, or the field stays null and
        // binding fails.
        viewHolder.titleText = rowView.findViewById(R.id.txt_row_title);
        viewHolder.subtitleText = rowView.findViewById(R.id.txt_email);
        viewHolder.valueText = rowView.findViewById(R.id.txt_value);
        viewHolder.thumbnail = rowView.findViewById(R.id.img_thumb);
        viewHolder.divider = rowView.findViewById(R.id.divider);

        return viewHolder;
    }
}
